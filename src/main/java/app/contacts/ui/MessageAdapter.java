/*
 * Lists plain strings in one of two modes fixed by the constructor's int. Mode 0 shows each string
 * as a tappable decline message; any other value shows it as a quick response with a remove
 * button. The mode, not the view type that RecyclerView passes in, picks the layout and the
 * holder, so creation and binding always agree within one adapter.
 */
package app.contacts.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ads.core.TextFormatter;

import app.swipe.MessageSelectListener;
import app.click.handlers.ClickDispatcher;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import phone.contacts.dialer.calls.R;

public final class MessageAdapter extends RecyclerView.Adapter {
    /**
     * 0 selects decline-message rows; every other value selects quick-response rows.
     */
    public final int type;
    public final List items;
    public final MessageSelectListener listener;

    public MessageAdapter(List arrayList, MessageSelectListener messageSelectListener, int i) {
        this.type = i;
        this.items = arrayList;
        this.listener = messageSelectListener;
    }

    @Override
    public final int getItemCount() {
        switch (type) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (type) {
            case 0:
                MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
                String message = (String) items.get(position);
                messageViewHolder.messageView.setText(message);
                // The selected state is what makes a TextView with marquee ellipsizing scroll, so
                // long messages can be read in full.
                messageViewHolder.messageView.setSelected(true);
                messageViewHolder.itemView.setOnClickListener(new ClickDispatcher(this, 3, message));
                break;
            default:
                ResponseHolder responseHolder = (ResponseHolder) holder;
                String message2 = (String) items.get(position);
                responseHolder.responseView.setText(message2);
                responseHolder.responseView.setSelected(true);
                // The remove listener keeps the position from bind time, so it refers to whatever
                // row sat there when this row was last bound.
                responseHolder.removeButton.setOnClickListener(new ItemClickListener(this, position, 2));
                break;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0:
                View view = TextFormatter.inflate(parent, R.layout.decline_message_layout, parent, false);
                return new MessageViewHolder(view);
            default:
                View view2 = TextFormatter.inflate(parent, R.layout.quick_response_add_data_layout, parent, false);
                return new ResponseHolder(view2);
        }
    }
}
