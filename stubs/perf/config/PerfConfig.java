package perf.config;

/** Stand-in for Firebase Performance's ConfigResolver (not served here); a type only. */
public abstract class PerfConfig {
}
