package a3;

/** Stand-in for Glide's UnitModelLoader: a its instance; compile-only, never made at run time. */
public class h0_2 {
    public static Object a;
}
