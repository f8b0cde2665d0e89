/*
 * Adds a fixed gap under each row of a RecyclerView.
 */
package app.lists;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves a small gap (4 dp) below every row of a list. */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int kind;
    public final int spacing;

    public ItemSpacingDecoration(int kind, Context context) {
        this.kind = kind;
        // Converted from dp to pixels once, with the screen density at construction; at density
        // 2.75 that is 11 px.
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so the last row also gets a gap.
        outRect.bottom = spacing;
    }
}
