package u5;

import java.util.Map;

/** Stand-in for the gms measurement network callback's target; compile-only, never made at run time. */
public class o3_2 {
    public void h(String url, int status, Throwable error, byte[] body, Map headers) {
    }
}
