package l4;

import com.google.android.gms.ads.VideoController;

/** Stand-in for Google Mobile Ads' internal ad view manager (not served here): c its VideoController, i its IAdManager. */
public class e2_2 {
    public final VideoController c = new VideoController();
    public i0_2 i;
}
