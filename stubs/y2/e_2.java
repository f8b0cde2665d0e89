package y2;

/** Stand-in for an unidentified library class made over its owner; compile-only, never made at run time. */
public class e_2 {
    public e_2(Object owner) {
    }
}
