/*
 * Lists ringtones for picking. Row 0 is reserved as an add-ringtone entry, and every other row
 * shows a RingtoneDataModel's name. The adapter holds the shared playback state, the current
 * Ringtone and playingPosition. RingtoneClickListener changes that state on taps, and the rows
 * read it back through a full rebind or a "music_play_pause" partial rebind.
 */
package app.contacts.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.swipe.RingtoneCallback;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.model.RingtoneDataModel;

public final class RingtoneAdapter extends androidx.recyclerview.widget.ListAdapter {
    public final Context context;
    public final RingtoneCallback callback;
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(8);
    /**
     * The preview started by RingtoneClickListener; rows call isPlaying on it to choose the
     * playing or stopped icon.
     */
    public Ringtone player;
    public AudioManager audioManager;
    /**
     * The row marked by the check icon, which is also the playing row while the player plays; -1
     * when no row is marked.
     */
    public int playingPosition = -1;

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ringtone_layout, parent, false);
        return new RingtoneViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        RingtoneViewHolder ringtoneViewHolder = (RingtoneViewHolder) holder;
        RingtoneDataModel ringtoneDataModel = (RingtoneDataModel) getItem(position);

        // Fetched on the first bind; RingtoneClickListener reads it for the ring volume, which
        // works because clicks come only from rows that were bound.
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        int visibility;
        // Row 0 is the add entry whatever item sits there: fixed icon and text, and never a check.
        if (position == 0) {
            ringtoneViewHolder.photo.setImageResource(R.drawable.new_add_contact_btn);
            ringtoneViewHolder.nameView.setText(R.string.Add_ringtone);
            visibility = View.GONE;
        } else {
            ringtoneViewHolder.nameView.setText(ringtoneDataModel.getRingtoneName());
            if (player != null && player.isPlaying() && playingPosition == position) {
                ringtoneViewHolder.photo.setImageResource(R.drawable.ringtone_playing_icon);
                visibility = View.VISIBLE;
            } else {
                ringtoneViewHolder.photo.setImageResource(R.drawable.ringtone_stop_icon);
                // A stopped row still shows the check when it is the marked row, so the last
                // chosen ringtone stays marked after playback ends.
                visibility = playingPosition == position ? View.VISIBLE : View.GONE;
            }
        }
        ringtoneViewHolder.checkIcon.setVisibility(visibility);

        ringtoneViewHolder.photo.setOnClickListener(new RingtoneClickListener(this, position, ringtoneDataModel, ringtoneViewHolder, 0));
        ringtoneViewHolder.itemView.setOnClickListener(new RingtoneClickListener(this, position, ringtoneDataModel, ringtoneViewHolder, 1));
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i, List list) {
        RingtoneViewHolder ringtoneViewHolder = (RingtoneViewHolder) viewHolder;
        // A full bind runs first, so the payload branch below only overrides it: row 0's text
        // switches to set_ringtone_text, and the check follows playback alone, so it is hidden on
        // a marked row that is no longer playing.
        onBindViewHolder(ringtoneViewHolder, i);
        // The payload is compared by reference; it matches because RingtoneClickListener passes
        // the same string literal, and Java interns string literals.
        if (!list.isEmpty() && list.get(0) == "music_play_pause") {
            int visibility;
            if (i == 0) {
                ringtoneViewHolder.photo.setImageResource(R.drawable.new_add_contact_btn);
                ringtoneViewHolder.nameView.setText(R.string.set_ringtone_text);
                visibility = View.GONE;
            } else {
                ringtoneViewHolder.nameView.setText(((RingtoneDataModel) getItem(i)).getRingtoneName());
                if (player != null && player.isPlaying() && playingPosition == i) {
                    ringtoneViewHolder.photo.setImageResource(R.drawable.ringtone_playing_icon);
                    visibility = View.VISIBLE;
                } else {
                    ringtoneViewHolder.photo.setImageResource(R.drawable.ringtone_stop_icon);
                    visibility = View.GONE;
                }
            }
            ringtoneViewHolder.checkIcon.setVisibility(visibility);
        }

    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    public RingtoneAdapter(Context context, RingtoneCallback callback) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.callback = callback;
    }
}
