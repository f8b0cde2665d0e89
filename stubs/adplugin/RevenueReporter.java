package adplugin;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;

/**
 * Stand-in for the ad plugin's revenue reporter (not served here), which sends each paid ad impression
 * to analytics. No ad fills here, so no impression is paid for and nothing is reported.
 */
public final class RevenueReporter {
    public static final RevenueReporter shared = new RevenueReporter();

    private RevenueReporter() {
    }

    public static void reportRevenue(Context context, AdapterResponseInfo adapter, AdValue value, String adUnitId, String format) {
    }

    public static void reportBannerRevenue(Context context, AdapterResponseInfo adapter, AdValue value, String adUnitId, String format) {
    }

    public static void reportExtraRevenue(Context context, AdapterResponseInfo adapter, AdValue value, String adUnitId, String format) {
    }
}
