package ads.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Small view and text helpers the list adapters and selection titles share. */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** A list row inflated with the parent's context. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** A builder holding before + number + after, e.g. " 3 " for a selection count. */
    public static StringBuilder surround(String before, int number, String after) {
        return new StringBuilder(before).append(number).append(after);
    }
}
