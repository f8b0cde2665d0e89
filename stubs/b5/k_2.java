package b5;

/**
 * Stand-in for Material's SideSheetBehavior$StateSettlingTracker (DispatchTask kind 9, a library
 * inside): b the behavior, c the runnable-posted flag, d the target state; a = continueSettlingToState.
 */
public class k_2 {
    public Object b;
    public boolean c;
    public int d;

    public void a(int state) {
    }
}
