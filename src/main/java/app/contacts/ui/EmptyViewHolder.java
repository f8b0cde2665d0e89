package app.contacts.ui;

import android.view.View;

import l1.z1_2;

/**
 * A holder with no cached views, for rows that need only the item view.
 */
public final class EmptyViewHolder extends z1_2 {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
