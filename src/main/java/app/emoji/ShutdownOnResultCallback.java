/*
 * Wraps a metadata loader callback so that the executor doing the load is shut down once a result
 * arrives. onLoaded and onFailed both forward to the delegate first and shut down in a finally
 * block, so the shutdown also happens when the delegate throws.
 */
package app.emoji;

import java.util.concurrent.ThreadPoolExecutor;

import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback;
import androidx.emoji2.text.MetadataRepo;

/** Forwards a result to the delegate and shuts the loading executor down afterwards. */
public final class ShutdownOnResultCallback extends MetadataRepoLoaderCallback {
    /**
     * Each instance shuts down its one executor after whichever of onLoaded or onFailed is called.
     */
    public final MetadataRepoLoaderCallback delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownOnResultCallback(MetadataRepoLoaderCallback resultCallback, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = resultCallback;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailed(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onFailed(th);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onLoaded(MetadataRepo recentCallLog) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onLoaded(recentCallLog);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
