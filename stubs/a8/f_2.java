package a8;

import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for Firebase concurrent's DelegatingScheduledExecutorService (not served here): u its scheduler; compile-only, never made at run time. */
public abstract class f_2 {
    public ScheduledExecutorService u;
}
