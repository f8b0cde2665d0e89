package l4;

/** Stand-in for Google Mobile Ads' internal ad view manager (not served here): c its VideoController, i its IAdManager. */
public class e2_2 {
    public final e4.r_2 c = new e4.r_2();
    public i0_2 i;
}
