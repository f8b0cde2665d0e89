package l4;

import com.google.android.gms.ads.RequestConfiguration;

/** Stand-in for Google Mobile Ads' RequestConfigurationParcel (not served here). */
public class s2_2 {
    public final RequestConfiguration configuration;

    public s2_2(RequestConfiguration configuration) {
        this.configuration = configuration;
    }
}
