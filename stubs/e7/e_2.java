package e7;

/** Stand-in for Material's ClearTextEndIconDelegate (DispatchTask kind 10, a library inside): t = animateIcon (private there). */
public class e_2 {
    public void t(boolean show) {
    }
}
