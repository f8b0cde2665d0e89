package a8;

/** Stand-in for the call on a billing-wrapper or library listener type that has no implementation (R8 left r(x); throw null). */
public final class l_2 {
    private l_2() {
    }

    public static void r(Object listener) {
    }
}
