package app.emoji;

import java.util.concurrent.ThreadPoolExecutor;

import app.callback.ResultCallback;
import app.contacts.storage.RecentCallLog;

/** Forwards a result to the delegate and shuts the loading executor down afterwards. */
public final class ShutdownOnResultCallback extends ResultCallback {
    public final ResultCallback delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownOnResultCallback(ResultCallback resultCallback, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = resultCallback;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailure(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        // shutdown sits in finally, so the executor stops even when the delegate throws, and the
        // throwable still reaches the caller.
        try {
            this.delegate.onFailure(th);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onSuccess(RecentCallLog recentCallLog) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        // The order is the same on success: delegate first, then shutdown.
        try {
            this.delegate.onSuccess(recentCallLog);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
