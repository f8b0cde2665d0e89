package runtime;

import java.util.concurrent.Executor;

/** Stand-in for a Firebase Messaging lambda used as a direct Executor (Runnable::run; not served here); the int is its merged kind. */
public final class IndexedTask implements Executor {
    public final int kind;

    public IndexedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
