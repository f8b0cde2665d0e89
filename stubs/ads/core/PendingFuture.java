package ads.core;

import java.util.concurrent.Future;

/** Stand-in for Google Mobile Ads' listenable future (not served here); compile-only, never made at run time. */
public interface PendingFuture extends Future {
}
