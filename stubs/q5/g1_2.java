package q5;

import android.os.RemoteException;
import java.util.List;

/** Stand-in for the gms measurement client: e its listener pairs, i its service, b queues a task; compile-only, never made at run time. */
public class g1_2 {
    public List e;
    public Service i;

    public void b(r0_2 task) {
    }

    /** The measurement service binder. */
    public interface Service {
        void registerOnMeasurementEventListener(c1_2 listener) throws RemoteException;
    }
}
