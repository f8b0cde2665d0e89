package actions;

/**
 * Stand-in for a library callback that ActionClickListener's kind 0 runs (merged into it by the
 * minifier; nothing in the app creates that kind). Kept so the merged class compiles.
 */
public interface PendingAction {
    void perform();
}
