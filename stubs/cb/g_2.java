package cb;

/** Stand-in for an unidentified library class R8 merged into DispatchTask (kind 15; never made). */
public class g_2 {
    public static void a(g_2 target) {
    }
}
