/*
 * Keeps the single message TextView of a decline_message_layout row so MessageAdapter can set its
 * text and click handling on each bind.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class MessageViewHolder extends ViewHolder {
    public final TextView messageView;

    public MessageViewHolder(View view) {
        super(view);
        this.messageView = view.findViewById(R.id.message_text);
    }
}
