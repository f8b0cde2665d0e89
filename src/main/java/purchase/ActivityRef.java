package purchase;

import android.content.Context;

/**
 * The app's purchase listener registered with the billing wrapper: a finished or restored no-ads
 * purchase is stored for its context (NoAdsPurchaseTask); price updates and failures need nothing.
 */
public final class ActivityRef {

    public final Context context;

    public ActivityRef(Context context) {
        this.context = context;
    }
}
