package adclient;

import android.os.RemoteException;

import java.util.List;

/** Stand-in for Google Mobile Ads' IResponseInfo binder (not served here). */
public interface AdResponse {
    List adapterResponses() throws RemoteException;

    AdapterResponse loadedResponse() throws RemoteException;
}
