package m1;

/** Stand-in for Room's InvalidationTracker$ObservedTableTracker insides (DispatchTask kind 6, a library inside): b trigger states, d needs sync. */
public class j_2 {
    public boolean[] b = new boolean[0];
    public boolean d;
}
