package app.font;

import android.content.Context;

import app.emoji.EmojiConfig;

/** Stand-in for emoji2's DefaultEmojiCompatConfig as R8 merged it: create gives the font config, none here. */
public final class FontProvider {
    private FontProvider() {
    }

    public static EmojiConfig create(Context context) {
        return null;
    }
}
