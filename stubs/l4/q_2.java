package l4;

/** Stand-in for Google Mobile Ads' client singleton: d the instance, c its flag reader; compile-only, never made at run time. */
public class q_2 {
    public static q_2 d;
    public Flags c;

    /** The flag reader: a a flag's value. */
    public static class Flags {
        public Object a(ads.core.ConfigFlag flag) {
            return null;
        }
    }
}
