package u5;

/** Stand-in for the gms measurement scheduler: u its ID, B its logger, g the logger check; compile-only, never made at run time. */
public class t1_2 {
    public String u;
    public a1_2 B;

    public static void g(a1_2 logger) {
    }
}
