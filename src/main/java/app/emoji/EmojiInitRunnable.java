package app.emoji;

import app.trace.Trace;

public final class EmojiInitRunnable implements Runnable {
    @Override
    public final void run() {
        // end pairs with begin even if load throws. load is skipped while no instance exists.
        try {
            Trace.begin("EmojiCompat.EmojiCompatInitializer.run");
            if (EmojiManager.instance != null) {
                EmojiManager.getInstance().load();
            }
        } finally {
            Trace.end();
        }
    }
}
