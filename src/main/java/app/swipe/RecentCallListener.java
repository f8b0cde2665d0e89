package app.swipe;

/** Told by a list adapter when selection mode starts on an item and when the selected count changes. */
public interface RecentCallListener {
    void onSelectionCountChanged(int count);

    void onItemLongPress(int position);
}
