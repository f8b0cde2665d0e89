package app.emoji;

import androidx.emoji2.text.EmojiCompat;

/** Stand-in for emoji2's FontRequestEmojiCompatConfig as R8 left it: provider = the config's mMetadataLoader (package-private). */
public class EmojiConfig {
    public EmojiCompat.MetadataRepoLoader provider;
}
