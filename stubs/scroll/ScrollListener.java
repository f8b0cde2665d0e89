package scroll;

import androidx.core.widget.NestedScrollView;

/**
 * Stand-in for the ad plugin's scroll callback on its start screen (not served here): the view and its
 * new scroll y, as TaskRouter kind 13 takes them. StartOneActivity adapts NestedScrollView's
 * OnScrollChangeListener to it.
 */
public interface ScrollListener {
    void onScrollChanged(NestedScrollView view, int scrollY);
}
