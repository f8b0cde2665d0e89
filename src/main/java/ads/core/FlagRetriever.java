/*
 * Binder interface for a flag retriever: initialize and isSupported take a wrapped object, and
 * getWrappedContext and getVersion report on the retriever.
 */
package ads.core;

import android.os.IInterface;

import dynamic.WrappedObject;

public interface FlagRetriever extends IInterface {
    boolean initialize(WrappedObject wrapper);

    WrappedObject getWrappedContext();
    String getVersion();

    boolean isSupported(WrappedObject wrapper);
}
