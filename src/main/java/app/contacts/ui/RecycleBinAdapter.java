/*
 * Shows deleted contacts, with a multi-select mode, as a ListAdapter whose rows come from
 * submitted lists compared through DEFAULT_CALLBACK. Selected ids, the selection-mode flag and the
 * listener are shared with ItemLongClickListener and the click listeners, which change them and
 * call notifyDataSetChanged. Each bind shows the image or a tinted initial, and a date that reads
 * Today or Yesterday when it matches. Binding then resets selectionMode if nothing is selected and
 * chooses click and long-press handlers to suit the mode.
 */
package app.contacts.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DecimalStyle;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ads.core.TextFormatter;

import app.swipe.SelectionListener;

import androidx.core.content.ContextCompat;

import dates.DateFormatHelper;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.model.Contact;

public final class RecycleBinAdapter extends ListAdapter {

    /**
     * Told the selection size whenever the selection changes here or in ItemLongClickListener.
     */
    public final SelectionListener listener;
    public final Context context;
    /**
     * The selected contact ids are mutated in place by listeners that hold this adapter.
     */
    public final ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Turned on by a long press or submitItems, and turned off during binding when selectedIds is
     * empty.
     */
    public boolean selectionMode = false;

    public RecycleBinAdapter(Context context, SelectionListener listener) {
        super(DEFAULT_CALLBACK);
        this.context = context;
        this.listener = listener;

    }


    /**
     * This replaces the selection rather than the displayed list. Selection mode is switched on
     * even when newItems is empty, but the next bind turns it off again.
     */
    public void submitItems(List<Integer> newItems) {
        selectedIds.clear();
        selectedIds.addAll(newItems);
        selectionMode = true;
        int selectedCount = selectedIds.size();
        listener.onSelectionChanged(selectedCount);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextFormatter.inflate(parent, R.layout.recycle_bin_data_layout, parent, false);
        return new ContactViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContactViewHolder contactHolder = (ContactViewHolder) holder;
        Contact data = (Contact) getItem(position);
        // A selected TextView can scroll a marquee, if its layout sets that ellipsize mode.
        contactHolder.number.setSelected(true);
        contactHolder.callTime.setSelected(true);
        contactHolder.number.setText(data.getName());

        // The background is reset to white on every bind so that a recycled row does not keep an
        // older color.
        contactHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        if (data.getProfileImage() != null) {
            Glide.with(context).load(data.getProfileImage())
                    .error(R.drawable.profilesvg).placeholder(R.drawable.profilesvg).into(contactHolder.profileIcon);

            contactHolder.firstChar.setVisibility(View.INVISIBLE);//Text will be hidden now
        } else {
            contactHolder.profileIcon.setImageDrawable(null);
            contactHolder.firstChar.setVisibility(View.VISIBLE);
            contactHolder.profileIcon.setBackgroundTintList(ColorStateList.valueOf(data.getBgColor()));
            // A null name shows "#". An empty name also shows "#".
            String name = (data.getName() != null && !data.getName().isEmpty()) ? data.getName() : "#";
            contactHolder.firstChar.setText(name.toUpperCase().substring(0, 1));
        }

        // getStartBinDate must be epoch milliseconds as a decimal string. Otherwise parseLong
        // throws.
        SimpleDateFormat sdfMonthFullYear = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String formattedDate =
                sdfMonthFullYear.format(new Date(Long.parseLong(data.getStartBinDate())));
        String todayDate = "";
        String yesterdayDate = "";

        // Before API 26 today and yesterday stay empty, so they never match the formatted date and
        // the plain date is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A Bengali default locale gets a bn-BD formatter with Bengali digits. Other locales
            // use the default-locale formatter.
            if (Locale.getDefault().getLanguage().equals("bn")) {
                Locale bnLocal = new Locale("bn", "BD");
                DateTimeFormatter dtf = (DateTimeFormatter) DateFormatHelper.formatter(bnLocal);
                dtf = dtf.withDecimalStyle(DecimalStyle.of(bnLocal));
                LocalDate currentDate = LocalDate.now();

                String localDateStr = currentDate.format(dtf);
                todayDate = localDateStr;
                yesterdayDate = DateFormatHelper.previousDay(currentDate).format(dtf);
            } else {
                LocalDate currentDate = LocalDate.now();
                Locale enLocal = Locale.getDefault();
                todayDate = currentDate.format(DateFormatHelper.formatter(enLocal));
                yesterdayDate =
                        DateFormatHelper.previousDay(currentDate).format(DateFormatHelper.formatter(enLocal));
            }
        }

        // This is a plain text comparison, so Today or Yesterday appears only when
        // DateFormatHelper's text equals the "dd MMM yyyy" text exactly.
        if (todayDate.equals(formattedDate)) {
            formattedDate = (context.getString(R.string.Today));

        } else if (yesterdayDate.equals(formattedDate)) {
            formattedDate = context.getString(R.string.Yesterday);

        }

        contactHolder.callTime.setText(formattedDate);

        // The value 0 is the ItemLongClickListener mode that targets this adapter, not a list.
        int selectedIdsList = 0;
        // With nothing selected, the check icon is hidden and selection mode is cleared for every
        // later bind.
        if (selectedIds.isEmpty()) {
            contactHolder.checkIcon.setVisibility(View.GONE);
            selectionMode = false;
        } else {
            contactHolder.checkIcon.setVisibility(View.VISIBLE);
        }
        // In selection mode taps go to ActionClickListener mode 6, and long presses are consumed
        // by mode 3 so that they do nothing.
        if (selectionMode) {
            contactHolder.checkIcon.setImageResource(selectedIds.contains(data.getId()) ? R.drawable.selectbtn : R.drawable.emptyicon);
            contactHolder.itemView.setOnClickListener(new ActionClickListener(this, data, contactHolder, 6));
            contactHolder.itemView.setOnLongClickListener(new ConsumeLongClickListener(3));
        } else {
            // Outside selection mode a long press starts selection with this contact, and a tap
            // goes to CallActionListener mode 1.
            if (selectedIds.contains(data.getId())) {

                contactHolder.itemView.setOnClickListener(new CallActionListener(1));
                contactHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, selectedIdsList, data));
            } else {

                contactHolder.itemView.setOnClickListener(new CallActionListener(1));
                contactHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, selectedIdsList, data));
            }
        }
    }

    /**
     * ListAdapter uses this callback to compare old and new items when a list is submitted.
     */
    public static final ItemDiffCallback DEFAULT_CALLBACK = new ItemDiffCallback(7);
}
