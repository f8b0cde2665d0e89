package f1;

/** Stand-in for androidx.lifecycle's Lifecycle.Event, the two values DispatchTask kind 5 (a library inside) sends. */
public enum l_2 {
    ON_PAUSE,
    ON_STOP
}
