package u5;

/** Stand-in for the gms measurement logger: E its tag; compile-only, never made at run time. */
public class a1_2 {
    public String E() {
        return null;
    }
}
