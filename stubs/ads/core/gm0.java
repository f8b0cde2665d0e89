package ads.core;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/** Stand-in for Google Mobile Ads' ExoPlayer copy of NetworkTypeObserver's TelephonyCallback (not served here): 5G NSA gives type 10. */
public class gm0 extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final nn0 observer;

    public gm0(nn0 observer) {
        this.observer = observer;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        nn0.d(override == 3 || override == 4 || override == 5 ? 10 : 5, observer);
    }
}
