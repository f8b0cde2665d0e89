package app.loader;

import android.content.Context;

/** Stand-in for emoji2's EmojiCompatInitializer.BackgroundDefaultLoader (package-private there): its context. */
public class FontRequest {
    public Context context;
}
