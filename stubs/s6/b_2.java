package s6;

/** Stand-in for Play services' preconditions and Tasks helpers: u the null check, y a failed task; compile-only, never made at run time. */
public class b_2 {
    public static void u(String name, Object value) {
    }

    public static Object y(Exception exception) {
        return null;
    }
}
