package app.callback;

import androidx.emoji2.text.EmojiCompat;

/** Stand-in for emoji2's MetadataRepoLoaderCallback as R8 left it: onFailure = onFailed. */
public abstract class ResultCallback extends EmojiCompat.MetadataRepoLoaderCallback {
    public void onFailure(Throwable throwable) {
        onFailed(throwable);
    }
}
