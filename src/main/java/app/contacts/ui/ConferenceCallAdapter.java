/*
 * Binds each ongoing telecom Call of a conference into a row with a running call timer, the
 * caller's number, a display name and a photo, and it wires the row's end button. On each bind,
 * the name comes from a query on the system contacts provider, with the raw number as the
 * fallback. Then a raw Room query on the app's own cutegory_list table maps the first matching row
 * into a Contact, and that Contact decides whether a stored photo is loaded through Glide. The
 * divider is hidden only on the row whose position equals the last index of CallManager's shared
 * call list.
 */
package app.contacts.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.core.TextFormatter;

import app.swipe.AccountConverter;
import app.swipe.PrefsHelper;
import app.swipe.SelectionListener;

import callcontrol.CallManager;

import androidx.room.util.CursorUtil;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import androidx.room.RoomSQLiteQuery;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;
import phone.contacts.dialer.calls.utils.NumberConverters;

import app.contacts.storage.ContactDao;
import androidx.room.util.DBUtil;

import phone.contacts.dialer.calls.activity.BaseActvitiy;

public final class ConferenceCallAdapter extends androidx.recyclerview.widget.ListAdapter
{
    public final Context context;
    public final SelectionListener listener;
    /**
     * Static, so every instance of this adapter shares one diff callback.
     */
    public static final ItemDiffCallback diffCallback=new ItemDiffCallback(1);
    /**
     * The activity is kept as the Context used for content-resolver queries, database access and
     * image loading.
     */
    public ConferenceCallAdapter(androidx.fragment.app.FragmentActivity context, SelectionListener selectionListener){
        super(diffCallback);
        this.context=context;
        this.listener=selectionListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= TextFormatter.inflate(parent,R.layout.conference_layout,parent,false);
        return new ConferenceHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ConferenceHolder holder1=(ConferenceHolder)holder;
        Call call=(Call) getItem(position);
        // The check uses the size of CallManager's call list rather than this adapter's item
        // count.
        if (position != CallManager.getInstance().getCalls().size() - 1) {
            holder1.divider.setVisibility(View.VISIBLE);
        } else {
            holder1.divider.setVisibility(View.GONE);
        }
        // Start the timer from the moment the call was connected
        long callDurationMillis = System.currentTimeMillis() - call.getDetails().getConnectTimeMillis();
        // Worked example: a call connected 90000 ms ago gives a base of elapsedRealtime minus
        // 90000, so the timer shows 1:30 as soon as it starts.
        long base = SystemClock.elapsedRealtime() - callDurationMillis;
        holder1.timer.setBase(base);
        holder1.timer.start();
        // The handle is a Uri, and its scheme-specific part is the dialled number without the
        // scheme prefix.
        String incomingNumber=call.getDetails().getHandle().getSchemeSpecificPart();
        holder1.numberView.setText(incomingNumber);
        // Selecting the view lets the name scroll when its layout ellipsizes it as a marquee.
        holder1.nameView.setSelected(true);
        String number=call.getDetails().getHandle().getSchemeSpecificPart();
        // The query matches either the stored raw number or the normalized form, so separators do
        // not block a match; for example, "555-0100" normalizes to "5550100".
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                ContactsContract.CommonDataKinds.Phone.NUMBER + " =? OR " + ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " =?",
                new String[]{number, PhoneNumberUtils.normalizeNumber(number)}, null);
        // The name falls back to the bare number when the provider returns no row or a null
        // cursor.
        String name=number;
        // Only the first matching row's name is used, and the cursor is closed on both branches.
        if (cursor!=null && cursor.moveToFirst()){
            int i=cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            name=cursor.getString(i);
            cursor.close();
        } else if (cursor!=null) {
            cursor.close();
        }
        holder1.nameView.setText(name);
        // The DAO's database field is cast to RoomDatabase so a hand-built query can run directly
        // on it.
        ContactDao categoryDao =Databasehelper.getInstance(context.getApplicationContext()).categoryDao();
        String normalizedIncomingNumber = BaseActvitiy.normalizeNumber(number);
        // The % wildcards on both sides make this a substring match, so any stored contact_number
        // text that contains the normalized number matches.
        String searchQuery = "%" + normalizedIncomingNumber + "%";
        // The query is acquired from Room's pool with one bind slot and must be released after
        // use.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cutegory_list Where contact_number LIKE ?", 1);
        if (searchQuery == null) query.bindNull(1);
        else query.bindString(1, searchQuery);
        ((androidx.room.RoomDatabase) categoryDao.database).assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabase = (androidx.room.RoomDatabase) categoryDao.database;
        // The query runs synchronously on the calling thread during binding.
        Cursor query2 = DBUtil.query(roomDatabase, query, false, null);
        Contact data1 = null;
        // The finally block closes the cursor and releases the pooled query even when mapping
        // throws.
        try {
            // Each column index is looked up by name, and a missing column throws instead of
            // reading the wrong field.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "tempid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "contact_name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "contact_last_name");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "contact_number");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "todaydate");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "rangetime");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "contact_email");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "ToFav");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "profile_Image");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "company_name");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "title_name");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, "background_color");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "account_details");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "is_Bin");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "start_bin_date");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, "end_bin_date");
            // Only the first matching row is mapped. With no rows, data1 stays null and the
            // default photo is used.
            if (query2.moveToFirst()) {
                Contact data = new Contact();
                data.setTempid(query2.getInt(columnIndexOrThrow));
                data.setId(query2.getInt(columnIndexOrThrow2));
                data.setName(query2.isNull(columnIndexOrThrow3) ? null : query2.getString(columnIndexOrThrow3));
                data.setLastName(query2.isNull(columnIndexOrThrow4) ? null : query2.getString(columnIndexOrThrow4));
                // NumberConverters decodes the stored contact_number text into the list of
                // ContactNumber entries that the loop below walks.
                data.setNumber(NumberConverters.fromString(query2.isNull(columnIndexOrThrow5) ? null : query2.getString(columnIndexOrThrow5)));
                data.setDate(PrefsHelper.toDate(query2.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow6))));
                data.setRangetime(query2.isNull(columnIndexOrThrow7) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow7)));
                data.setEmail(NumberConverters.fromString(query2.isNull(columnIndexOrThrow8) ? null : query2.getString(columnIndexOrThrow8)));
                data.setFav(query2.isNull(columnIndexOrThrow9) ? null : query2.getString(columnIndexOrThrow9));
                data.setProfileImage(query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10));
                data.setCompanyName(query2.isNull(columnIndexOrThrow11) ? null : query2.getString(columnIndexOrThrow11));
                data.setTitleName(query2.isNull(columnIndexOrThrow12) ? null : query2.getString(columnIndexOrThrow12));
                data.setBgColor(query2.getInt(columnIndexOrThrow13));
                data.setAccountItem(AccountConverter.toAccountItem(query2.isNull(columnIndexOrThrow14) ? null : query2.getString(columnIndexOrThrow14)));
                // Any nonzero is_Bin value counts as true.
                data.setBin(query2.getInt(columnIndexOrThrow15) != 0);
                data.setStartBinDate(query2.isNull(columnIndexOrThrow16) ? null : query2.getString(columnIndexOrThrow16));
                data.setEndBinDate(query2.isNull(columnIndexOrThrow17) ? null : query2.getString(columnIndexOrThrow17));
                data1 = data;
            }
        } finally {
            query2.close();
            query.release();
        }
        // The stored photo is loaded through Glide only when one of the contact's numbers equals
        // the call's number, either raw or after BaseActvitiy normalization. Every other case falls
        // back to profilesvg.
        if (data1!= null){
            for (int j=0;j<data1.getNumber().size();j++) {
                // Both sides are normalized before the second comparison, so a stored number with
                // formatting still equals the call's number.
                if (((ContactNumber) data1.getNumber().get(j)).getUserNumber().equals(number)||BaseActvitiy.normalizeNumber(((ContactNumber) data1.getNumber().get(j)).getUserNumber()).equals(BaseActvitiy.normalizeNumber(number))){
                    if (data1.getProfileImage()!= null){
                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context.getApplicationContext())
                                .load(data1.getProfileImage()).placeholder(R.drawable.profilesvg)).error(R.drawable.profilesvg))
                                .into(holder1.photoView);
                    }else {
                        holder1.photoView.setImageResource(R.drawable.profilesvg);
                    }
                    // Stopping at the first match keeps a later, non-matching number from
                    // resetting the photo that was just set.
                    break;
                }
                // Each non-matching number resets the photo so a recycled row never keeps an old
                // image; if a later number matches, the branch above replaces it.
                holder1.photoView.setImageResource(R.drawable.profilesvg);
            }
        }else {
            holder1.photoView.setImageResource(R.drawable.profilesvg);
        }
        // A new listener is created on each bind and captures this holder and the position at bind
        // time.
        ActionClickListener2 clickListener=new ActionClickListener2(this,holder1,position,0);
        holder1.endButton.setOnClickListener(clickListener);
    }
}
