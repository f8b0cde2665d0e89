/*
 * Handles taps on one ringtone row, either on its icon (mode 0) or on the whole row (any other
 * mode), using the position, item and holder captured when the row was bound. It changes the
 * adapter's player and playingPosition, refreshes rows through notify calls and reports each
 * choice to the adapter's callback. Every branch casts that callback to RingtoneActivity, so it
 * must be one. applySelection receives -1 on the paths that unmark a row.
 */
package app.contacts.ui;

import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.swipe.RingtoneCallback;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.RingtoneActivity;
import phone.contacts.dialer.calls.model.RingtoneDataModel;

public final class RingtoneClickListener implements View.OnClickListener {
    public final int mode;
    public final RingtoneAdapter adapter;
    public final int position;
    public final RingtoneDataModel ringtone;
    public final RingtoneViewHolder holder;

    public RingtoneClickListener(RingtoneAdapter adapter, int pos, RingtoneDataModel item, RingtoneViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = pos;
        this.ringtone = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        RingtoneViewHolder holder = this.holder;
        RingtoneDataModel ringtone = this.ringtone;
        int position = this.position;
        RingtoneAdapter adapter = this.adapter;
        // mode 0: play/stop button on the icon, otherwise: selecting the whole row
        switch (mode) {
            case 0:
                RingtoneCallback callback = adapter.callback;
                // Row 0 is the add entry, so in both modes it is only passed on to the callback.
                if (position == 0) {
                    ((RingtoneActivity) callback).applySelection(position, ringtone);
                    return;
                }

                // Stream 2 is the ring stream; when its volume is zero, a toast is shown instead
                // of playing, and no state changes.
                if (adapter.audioManager.getStreamVolume(2) == 0) {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.ringtone_toast), Toast.LENGTH_SHORT).show();
                    return;
                }

                // A tap on the row that is already playing stops it, drops the player and unmarks
                // the row.
                if (adapter.player != null && adapter.player.isPlaying() && adapter.playingPosition == position) {
                    adapter.player.stop();
                    adapter.player = null;
                    holder.photo.setImageResource(R.drawable.ringtone_stop_icon);
                    ((RingtoneActivity) callback).applySelection(-1, ringtone);
                    holder.checkIcon.setVisibility(View.GONE);
                    return;
                }

                // Another row that is playing is stopped first and redrawn through the payload
                // bind, so only one preview plays at a time.
                if (adapter.player != null && adapter.player.isPlaying()) {
                    adapter.player.stop();
                    adapter.player = null;
                    int oldPosition = adapter.playingPosition;
                    // refresh the row that was playing before
                    adapter.notifyItemChanged(oldPosition, "music_play_pause");
                }

                // If the URI yields no Ringtone, the row stays unchanged. On success, the adapter
                // position at click time becomes playingPosition, and the full refresh redraws
                // every icon and check.
                adapter.player = RingtoneManager.getRingtone(adapter.context, Uri.parse(ringtone.getRingtoneUri()));
                if (adapter.player != null) {
                    adapter.player.play();
                    holder.photo.setImageResource(R.drawable.ringtone_playing_icon);
                    adapter.playingPosition = holder.getAdapterPosition();
                    ((RingtoneActivity) callback).applySelection(position, ringtone);
                    adapter.notifyDataSetChanged();
                }
                return;

            default:
                callback = adapter.callback;

                if (position == 0) {
                    ((RingtoneActivity) adapter.callback).applySelection(position, ringtone);
                    return;
                }

                // Selecting a row stops any preview but keeps the player reference; rows then see
                // isPlaying as false and show the stop icon.
                if (adapter.player != null && adapter.player.isPlaying()) {
                    adapter.player.stop();
                    adapter.notifyItemChanged(adapter.playingPosition, "music_play_pause");
                }

                // Choosing a different row moves the mark: the old row is redrawn, and this one is
                // checked and reported.
                if (adapter.playingPosition != position) {
                    adapter.notifyItemChanged(adapter.playingPosition, "music_play_pause");
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    adapter.playingPosition = holder.getAdapterPosition();
                    ((RingtoneActivity) callback).applySelection(position, ringtone);
                    adapter.notifyDataSetChanged();
                    return;
                }

                // Tapping the marked row again toggles it: a visible check is cleared and reported
                // as -1, and a hidden one is shown and reported again.
                if (holder.checkIcon.getVisibility() == View.VISIBLE) {
                    holder.checkIcon.setVisibility(View.GONE);
                    ((RingtoneActivity) callback).applySelection(-1, ringtone);
                    adapter.playingPosition = -1;
                    return;
                }

                holder.checkIcon.setVisibility(View.VISIBLE);
                ((RingtoneActivity) callback).applySelection(position, ringtone);
                return;

        }
    }
}
