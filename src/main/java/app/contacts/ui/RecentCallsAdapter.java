/*
 * Shows recent calls as a ListAdapter of date headers and call rows, diffed by a shared
 * ItemDiffCallback. A header prints Today or Yesterday when its stored text exactly matches that
 * date formatted the same way; otherwise it prints the text itself. Each call row looks up its
 * stored RecentCallLogModel through Databasehelper to fill in the time, the saved name and the
 * info button, and shows an icon for the call type. A long press starts a selection mode kept in
 * selectedNumbers, selectedPosition and selectionMode; RecentSelectListener sets these and every
 * bind reads them.
 */
package app.contacts.ui;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DecimalStyle;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.core.content.ContextCompat;
import android.view.ViewGroup;

import dates.DateFormatHelper;

import app.broadcast.ClearClickListener;

import phone.contacts.dialer.calls.activity.BaseActvitiy;

import app.swipe.RecentCallListener;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.ContactNameData;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

import items.DateItem;
import items.ListItem;

public final class RecentCallsAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * One static instance serves every adapter; ListAdapter uses it to compare submitted lists.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(6);
    public final Context context;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    public final RecentCallListener listener;
    /**
     * Normalized numbers of the rows picked in selection mode, matched with contains against each
     * bound row's normalized number.
     */
    public final ArrayList<String> selectedNumbers = new ArrayList<>();
    /**
     * Stays -1 until a row is picked. Both a long press and the binding of a selected row
     * overwrite it, so it ends at the last selected row bound.
     */
    public int selectedPosition = -1;
    /**
     * Read on every bind and forced back to false whenever selectedNumbers is empty.
     */
    public boolean selectionMode = false;

    public RecentCallsAdapter(Context context, RecentCallListener listener) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only DateItem and ContactNameData may be in the list. Any other ListItem throws here, as
        // does an unknown type in onCreateViewHolder and onBindViewHolder.
        var item = (ListItem) getItem(position);
        if (item instanceof DateItem) {
            return TYPE_HEADER;
        } else if (item instanceof ContactNameData) {
            return TYPE_ITEM;
        } else {
            throw new IllegalArgumentException("Invalid item type");
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {

            case TYPE_HEADER -> {
                View dateView = inflater.inflate(R.layout.datelayout, parent, false);
                return new DateViewHolder(dateView);
            }
            case TYPE_ITEM -> {
                View recentView = inflater.inflate(R.layout.new_recent_data_layout, parent, false);
                return new CallLogViewHolder(recentView);
            }
            default -> throw new IllegalArgumentException("Invalid view type");
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        var item = (ListItem) getItem(position);
        // getItemViewType() carries the view type and chooses the binding branch.
        switch (holder.getItemViewType()) {

            case TYPE_HEADER -> {
                DateViewHolder headerHolder = (DateViewHolder) holder;
                DateItem dateItem = (DateItem) item;
                String todayFormatStr = "";
                String yesterdayFormatStr = "";
                // java.time needs API 26 (Build.VERSION_CODES.O), so today's string is only built
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LocalDate date = LocalDate.now();
                    Locale locale = Locale.getDefault();
                    // Bengali uses bn-BD with its decimal style, so the output has Bengali digits.
                    // The match below is an exact string compare with dateItem.text, so both must
                    // be formatted the same way.
                    if (locale.getLanguage().equals("bn")) {
                        Locale bengali = new Locale("bn", "BD");
                        todayFormatStr = date.format(DateFormatHelper.formatter(bengali).withDecimalStyle(DecimalStyle.of(bengali)));
                    } else {
                        todayFormatStr = date.format(DateFormatHelper.formatter(locale));
                    }
                }
                // Today is checked first; yesterday's date is formatted and compared only on a
                // mismatch.
                if (todayFormatStr.equals(String.valueOf(dateItem.text))) {
                    headerHolder.dateText.setText(context.getString(R.string.Today));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Yesterday's string goes through the same Bengali or default-locale
                        // branch as today's, so the exact compare stays consistent.
                        LocalDate yesterday = DateFormatHelper.previousDay(LocalDate.now());
                        Locale locale = Locale.getDefault();
                        if (locale.getLanguage().equals("bn")) {
                            Locale bengali = new Locale("bn", "BD");
                            yesterdayFormatStr = yesterday.format(DateFormatHelper.formatter(bengali).withDecimalStyle(DecimalStyle.of(bengali)));
                        } else {
                            yesterdayFormatStr = yesterday.format(DateFormatHelper.formatter(locale));
                        }
                    }
                    if (yesterdayFormatStr.equals(String.valueOf(dateItem.text))) {
                        headerHolder.dateText.setText(context.getString(R.string.Yesterday));
                    } else {
                        headerHolder.dateText.setText(String.valueOf(dateItem.text));
                    }
                }
                headerHolder.headerImage.setBackgroundResource(R.color.white);
            }
            case TYPE_ITEM -> {
                CallLogViewHolder logHolder = (CallLogViewHolder) holder;
                ContactNameData recentModel = (ContactNameData) item;
                // Call time, display name and the info click come from the stored entry; rows
                // without an entry clear the time and show the contact name.
                var private_data = Databasehelper.getInstance(context);
                var call_log_data = private_data.contactNameDao();
                // The row id, as a string, is the lookup key; a null result means no entry is
                // stored for this row.
                RecentCallLogModel recentCallLogModel = call_log_data.findByContactId(String.valueOf(recentModel.getId()));
                // Cleared first because holders are recycled: otherwise a row without a stored
                // entry would keep the info listener of the row bound before it.
                logHolder.callingImage.setOnClickListener(null);
                if (recentCallLogModel != null) {
                    // recentCallDate must hold epoch milliseconds as digits, or parseLong throws
                    // NumberFormatException. It is shown as 12-hour time, e.g. a call at 14:05
                    // reads 02:05 PM in an English locale.
                    long timestamp = Long.parseLong(recentCallLogModel.recentCallDate);
                    Date date = new Date(timestamp);
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                    String time = sdf.format(date);
                    // Call time
                    logHolder.callTimeText.setText(time);
                    // Saved name, or the contact name when none is stored
                    if (recentCallLogModel.recentCallName == null || recentCallLogModel.recentCallName.trim().isEmpty()) {
                        logHolder.numberText.setText(recentModel.getContactName());
                    } else {
                        logHolder.numberText.setText(recentCallLogModel.recentCallName);
                    }
                    // The info button gets this listener only when a stored entry exists.
                    logHolder.callingImage.setOnClickListener(new ProfileClickListener(context, recentCallLogModel, 1));
                } else {
                    logHolder.callTimeText.setText("");
                    logHolder.numberText.setText(recentModel.getContactName());
                }
                logHolder.numberText.setSelected(true);
                // Default tap handler; in selection mode it is replaced below by an
                // ActionClickListener of kind 4 keyed on the normalized number.
                logHolder.itemView.setOnClickListener(new ActionClickListener(logHolder, context, recentModel, 5));
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                String callType = recentModel.getContactProfileImage();
                int profile_icon;
                // getContactProfileImage holds the call-type label here. Unknown labels fall back
                // to the blocked icon, which selection mode may then overwrite.
                switch (callType) {
                    case "Outgoing Call" -> profile_icon = R.drawable.new_outgoingcall;
                    case "Missed Call" -> profile_icon = R.drawable.newmissedcall;
                    case "Blocked Call" -> profile_icon = R.drawable.blockicon;
                    case "Rejected Call" -> profile_icon = R.drawable.newreject;
                    case "Incoming Call" -> profile_icon = R.drawable.newincoming;
                    default -> profile_icon = R.drawable.blockicon;
                }
                logHolder.profileIcon.setImageResource(profile_icon);
                String number = recentModel.getContactName();
                // The normalized form of getContactName is the key stored in and compared with
                // selectedNumbers, so the long press and the selection checks use the same key.
                String normalized_number = BaseActvitiy.normalizeNumber(number);
                // An empty selection ends selection mode and restores the call icon; the
                // non-selection branch below then swaps it for infobtn.
                if (selectedNumbers.isEmpty()) {
                    selectionMode = false;
                    logHolder.callingImage.setVisibility(View.VISIBLE);
                    logHolder.callingImage.setImageResource(R.drawable.recentscallicon);
                }
                // In selection mode the call-type icon becomes a checked or empty marker, and
                // selectedPosition follows each selected row as it is bound. The row's tap,
                // long-press and callingImage handlers are all replaced.
                if (selectionMode) {
                    if (selectedNumbers.contains(normalized_number)) {
                        logHolder.profileIcon.setImageResource(R.drawable.selectbtn);
                        selectedPosition = position;
                    } else {
                        logHolder.profileIcon.setImageResource(R.drawable.emptyicon);
                    }
                    logHolder.itemView.setOnClickListener(new ActionClickListener((RecentCallsAdapter) this, (String) normalized_number, (ViewHolder) holder, 4));
                    logHolder.itemView.setOnLongClickListener(new ConsumeLongClickListener(2));
                    logHolder.callingImage.setOnClickListener(new ClearClickListener(5, this));
                } else {
                    selectedNumbers.contains(recentModel.getId());
                    logHolder.callingImage.setImageResource(R.drawable.infobtn);
                    // Outside selection mode, a long press hands the number, position and item to
                    // RecentSelectListener, which starts selection.
                    logHolder.itemView.setOnLongClickListener(new RecentSelectListener(this, (String) normalized_number, (int) position, item));
                }
            }
            default -> throw new IllegalArgumentException("Invalid view type");
        }
    }
}
