package f4;

import android.content.Context;

/** Stand-in for Google Mobile Ads' AdView (not served here): a banner that never fills (see BaseBanner). */
public class a_2 extends mobileads.BaseBanner {
    public a_2(Context context) {
        super(context);
    }
}
