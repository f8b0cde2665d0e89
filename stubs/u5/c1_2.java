package u5;

import java.util.Map;

/** Stand-in for the gms measurement network callback (merged into crash.analytics.AdapterWrapper); compile-only, never made at run time. */
public interface c1_2 {
    void g(String url, int status, Throwable error, byte[] body, Map headers);
}
