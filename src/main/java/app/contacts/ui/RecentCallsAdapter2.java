/*
 * Shows recent calls as a list of date header rows and call rows. It diffs them with the shared
 * type 0 ItemDiffCallback. getItemViewType maps DateItem to 1 and ContactNameData to 2, and the
 * create and bind methods use the same two numbers. Header rows show localized Today or Yesterday
 * when their text matches those dates. Call rows join the list item with a database record for the
 * time, the display name and the info button, and pick the call-direction icon from a text label.
 */
package app.contacts.ui;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DecimalStyle;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import items.DateItem;
import items.ListItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.ContactNameData;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

import app.swipe.RecentCallListener;

import dates.DateFormatHelper;

public final class RecentCallsAdapter2 extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Shared by every instance; header rows are matched by text, and call rows by contact id, then
     * redrawn when the contact name changes.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(0);
    public final Context context;
    public final RecentCallListener listener;
    /**
     * Read here only to check whether it is empty while binding call rows.
     */
    public final ArrayList selectedItems = new ArrayList<>();
    public final ArrayList filteredItems = new ArrayList<>();

    public RecentCallsAdapter2(Context context, RecentCallListener listener) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemViewType(int position) {
        ListItem item = (ListItem) getItem(position);
        if (item instanceof DateItem) {
            return 1;
        }
        if (item instanceof ContactNameData) {
            return 2;
        }
        // Any other ListItem subtype throws, so a submitted list may hold only DateItem and
        // ContactNameData entries.
        throw new IllegalArgumentException("Invalid item type");
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                View calllogView = inflater.inflate(R.layout.call_end_datelayout, parent, false);
                return new DateViewHolder2(calllogView);
            case 2:
                View callViewNew = inflater.inflate(R.layout.new_recent_data_layout, parent, false);
                return new CallViewHolder(callViewNew);
            default:
                throw new IllegalArgumentException("Invalid view type");
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ListItem item = (ListItem) getItem(position);
        switch (holder.getItemViewType()) {
            case 1:
                DateViewHolder2 dateHolder = (DateViewHolder2) holder;
                DateItem dateItem = (DateItem) item;
                String string = "";
                String todayDate = "";
                String yesterdayDate = "";
                // Below API 26 both strings stay empty, so headers show their raw text, except
                // that an empty text would match and read Today.
                if (Build.VERSION.SDK_INT >= 26) {
                    Locale locale = Locale.getDefault();
                    // Bengali dates use the Bangladesh locale and its native digits
                    DateTimeFormatter formatter = locale.getLanguage().equals("bn")
                            ? DateFormatHelper.formatter(new Locale("bn", "BD")).withDecimalStyle(DecimalStyle.of(new Locale("bn", "BD")))
                            : DateFormatHelper.formatter(locale);
                    todayDate = LocalDate.now().format(formatter);
                    yesterdayDate = DateFormatHelper.previousDay(LocalDate.now()).format(formatter);
                }
                // Header text must be produced with the same DateFormatHelper pattern as today's
                // date for the match to work; String.valueOf turns a null text into "null" rather
                // than throwing.
                if (todayDate.equals(String.valueOf(dateItem.text))) {
                    string = context.getString(R.string.Today);
                } else if (yesterdayDate.equals(String.valueOf(dateItem.text))) {
                    string = context.getString(R.string.Yesterday);
                } else {
                    string = String.valueOf(dateItem.text);
                }

                dateHolder.textData.setText(string);
                break;
            case 2:
                CallViewHolder callHolder = (CallViewHolder) holder;
                ContactNameData contactItem = (ContactNameData) item;

                ArrayList listToFilterNum = new ArrayList<>();
                listToFilterNum.addAll(filteredItems);

                // Runs a database query for each bound row. When no record is found, the time is
                // cleared, the name falls back to the contact name and the info click is removed.
                RecentCallLogModel recent = Databasehelper.getInstance(this.context).contactNameDao().findByContactId(String.valueOf(contactItem.getId()));
                if (recent != null) {
                    // recentCallDate holds epoch milliseconds as text, and parseLong throws if it
                    // is not numeric; the "hh:mm a" pattern gives a 12-hour time such as 03:05 PM.
                    long millis = Long.parseLong(recent.recentCallDate);
                    Date date = new Date(millis);
                    SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                    String formattedDate = format.format(date).toString();
                    callHolder.callTime.setText(formattedDate);
                    // trim runs before the null test, so a null recentCallName throws, while a
                    // blank one falls back to the contact name.
                    if (recent.recentCallName.trim().isEmpty() || (string = recent.recentCallName) == null) {
                        string = contactItem.getContactName();
                    }
                    callHolder.number.setText(string);
                    callHolder.callingImage.setOnClickListener(new ProfileClickListener(this.context, recent, 0));
                } else {
                    callHolder.callTime.setText("");
                    callHolder.number.setText(contactItem.getContactName());
                    // Clearing the listener stops a recycled holder from keeping the previous
                    // row's profile target.
                    callHolder.callingImage.setOnClickListener(null);
                }

                callHolder.number.setSelected(true);
                callHolder.itemView.setOnClickListener(new ActionClickListener(callHolder, this.context, contactItem, 1));

                // This field holds a call-direction label, not an image. "Rejected Call" gives
                // newreject, while "Blocked Call" and any label not listed both give blockicon; a
                // null label makes equals throw.
                String profileImageRes = contactItem.getContactProfileImage();
                int iconRes;
                if (profileImageRes.equals("Outgoing Call")) {
                    iconRes = R.drawable.new_outgoingcall;
                } else if (profileImageRes.equals("Missed Call")) {
                    iconRes = R.drawable.newmissedcall;
                } else if (!profileImageRes.equals("Blocked Call")) {
                    if (profileImageRes.equals("Rejected Call")) {
                        iconRes = R.drawable.newreject;
                    } else if (profileImageRes.equals("Incoming Call")) {
                        iconRes = R.drawable.newincoming;
                    } else {
                        iconRes = R.drawable.blockicon;
                    }
                } else {
                    iconRes = R.drawable.blockicon;
                }

                callHolder.profileIcon.setImageResource(iconRes);

                // When nothing is selected, the button is shown with recentscallicon, but the next
                // line replaces it in every case, so infobtn is what appears. This method never
                // hides the button.
                if (selectedItems.isEmpty()) {
                    callHolder.callingImage.setVisibility(0);
                    callHolder.callingImage.setImageResource(R.drawable.recentscallicon);
                }

                callHolder.callingImage.setImageResource(R.drawable.infobtn);

                break;
            default:
                throw new IllegalArgumentException("Invalid view type");
        }
    }
}
