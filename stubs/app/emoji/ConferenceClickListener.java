package app.emoji;

import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.Executor;

/** Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (package-private there): mLock, mExecutor. */
public class ConferenceClickListener implements EmojiCompat.MetadataRepoLoader {
    public final Object lock = new Object();
    public Executor executor;

    /**
     * Empty here, unlike emoji2's loader, and never calls back.
     */
    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
    }
}
