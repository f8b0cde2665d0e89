package a5;

/** Stand-in for Play services' ApiException: t its status; compile-only, never made at run time. */
public class d_2 extends Exception {
    public Status t;

    /** The status: u its code. */
    public static class Status {
        public int u;
    }
}
