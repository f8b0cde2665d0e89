package fetch;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/**
 * Stand-in for Firebase Remote Config's ConfigFetchHandler (not served here). There is no server: a
 * fetch gives no values. Never made at run time (q7/t9 stand in for the config the app reads).
 */
public class FetchHandler {
    /** Backoff minutes after repeated throttling. */
    public static final int[] BACKOFF_STEPS = {2, 4, 8, 16, 32, 64, 128, 256};

    public final FetchMetadata metadata;

    public FetchHandler(FetchMetadata metadata) {
        this.metadata = metadata;
    }

    /** fetchIfCacheExpiredAndNotThrottled: nothing to fetch. */
    public final Task fetchIfNeeded(long minimumFetchIntervalInSeconds, Task previous, Map customHeaders) {
        return Tasks.forResult(null);
    }
}
