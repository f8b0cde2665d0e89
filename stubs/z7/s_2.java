package z7;

/** Stand-in for Firebase components' OptionalProvider: a whenAvailable; compile-only, never made at run time. */
public class s_2 implements x8.b_2 {
    public void a(x8.a_2 handler) {
    }
}
