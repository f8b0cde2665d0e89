/*
 * Callback contract for receiving an Android Bundle together with a string.
 */
package ads.core;

import android.os.Bundle;

public interface BundleReceiver {
    void deliverBundle(Bundle bundle, String str);
}
