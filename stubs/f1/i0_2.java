package f1;

/**
 * Stand-in for androidx.lifecycle's ProcessLifecycleOwner insides (private there; DispatchTask kind 5,
 * a library inside): t started and u resumed counters, v pause sent, w stop sent, y its registry.
 */
public class i0_2 {
    public int t;
    public int u;
    public boolean v;
    public boolean w;
    public final Registry y = new Registry();

    /** LifecycleRegistry; k0 = handleLifecycleEvent. */
    public static class Registry {
        public void k0(l_2 event) {
        }
    }
}
