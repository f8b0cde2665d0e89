package ads.core;

import java.util.concurrent.Executor;

/** Stand-in for Google Mobile Ads' executors: b the background one; compile-only, never made at run time. */
public class or {
    public static Executor b;
}
