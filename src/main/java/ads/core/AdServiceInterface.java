/*
 * Declares a Binder interface type for an ad service that adds no methods to IInterface.
 */
package ads.core;

import android.os.IInterface;

public interface AdServiceInterface extends IInterface {}
