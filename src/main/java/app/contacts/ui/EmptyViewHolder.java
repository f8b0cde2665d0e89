/*
 * Wraps a row view without looking up any child views; it only carries itemView.
 */
package app.contacts.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
