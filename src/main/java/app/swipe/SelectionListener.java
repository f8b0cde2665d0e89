package app.swipe;

/** Told by a list adapter when its picked items change (a count, or the picked position or id). */
public interface SelectionListener {
    void onSelectionChanged(int value);
}
