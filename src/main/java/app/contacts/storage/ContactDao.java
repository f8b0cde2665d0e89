package app.contacts.storage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;

import binding.DaoBinding;

import app.swipe.AccountConverter;
import app.swipe.PrefsHelper;

import androidx.room.SharedSQLiteStatement;

import androidx.room.util.StringUtil;

import items.ContactItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/* Imports of the merged library roles below (Google Mobile Ads insides, Material's CalendarStyle), which
   nothing in the app builds and which compile only against unserved or private library code: kept as text.
import ads.core.ao0;
import ads.core.at0;
import ads.core.cw;
import ads.core.dt0;
import ads.core.e7_2;
import ads.core.ey0;
import ads.core.ft0;
import ads.core.fz;
import ads.core.g90;
import ads.core.gt0;
import ads.core.h00;
import ads.core.hg;
import ads.core.ht0;
import ads.core.il;
import ads.core.j31;
import ads.core.j8_2;
import ads.core.li;
import ads.core.mf1;
import ads.core.mx0;
import ads.core.nk;
import ads.core.of1;
import ads.core.oo;
import ads.core.p8_2;
import ads.core.pb_2;
import ads.core.pw;
import ads.core.qr;
import ads.core.rm0;
import ads.core.t8_2;
import ads.core.uf1;
import ads.core.uj;
import ads.core.w41;
import ads.core.z8_2;
import ads.core.zh0;
import ads.core.zs0;

import app.ui.s_2;

import l4.o_2;
*/

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.utils.NumberConverters;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each of the eight fields holds something different depending on which constructor built the
 * instance, and every method casts them to the type its own constructor stored. A method called on
 * an instance built by another constructor fails with ClassCastException, so keep each method
 * paired with its constructor.
 */
public final class ContactDao {
    public RoomDatabase database;

    public Object contactAdapter;

    public Object insertAdapter;

    public Object replaceAdapter;

    public Object updateFavStatement;

    public Object updateEmailsStatement;

    public Object trackingStats;

    public Object pendingTask;

    /**
     * Mode 6 leaves every field null. Any other value fills in the default objects and an empty
     * list.
     */
    /* merged ads-SDK role: nothing in the app builds it, so it stays as text.
    public ContactDao(int mode) {
        if (mode == 6) {
            return;
        }
        this.insertAdapter = new r_2(9);
        this.replaceAdapter = new fz();
        this.adsConfig = Collections.emptyList();
        this.videoStats = ey0.x;
        this.trackingStats = new r_2(23);
        this.pendingTask = uj.a;
    }
    */

    /**
     * trackingStats comes from a background task only when settings.b is set. Otherwise it is an
     * already-completed task holding the primary source's current value. pendingTask is always
     * computed on the executor. Both background tasks get the same completion listener on the same
     * executor.
     */
    /* merged ads-SDK role: nothing in the app builds it, so it stays as text.
    public static ContactDao create(Context context, ExecutorService executorService, zs0 provider, at0 settings) {
        ContactDao dao = new ContactDao(context, executorService, provider, settings, new ft0(), new gt0());
        p_2 task;
        if (((at0)dao.replaceAdapter).b) {
            task = s6.b_2.g(new dt0(dao, 0), (Executor)dao.contactAdapter);
            task.c((Executor)dao.contactAdapter, new zh0(23, dao));
        } else {
            task = s6.b_2.z(((ht0)dao.adsConfig).c());
        }
        dao.trackingStats = task;
        task = s6.b_2.g(new dt0(dao, 1), (Executor)dao.contactAdapter);
        task.c((Executor)dao.contactAdapter, new zh0(23, dao));
        dao.pendingTask = task;
        return dao;
    }
    */

    /**
     * Posts a "no_ads_fallback" action, tagged with the given flow, through the shared o_2
     * instance's client.
     */
    /* merged ads-SDK role: nothing in the app builds it, so it stays as text.
    public static void showNoAdsFallback(Context context, String flow) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", flow);
        o_2 ads = o_2.f;
        qr client = ads.a;
        String identifier = ads.d.t;
        qr.j(context, identifier, bundle, new pw(5, client));
    }
    */

    /**
     * The statement is acquired and bound before the transaction begins, and it is released in the
     * outer finally. That way it goes back to the adapter even when beginning or ending the
     * transaction throws.
     */
    public final void removeContactById(int i) {
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = ((SharedSQLiteStatement)this.trackingStats).acquire();
        // SQLite bind positions start at 1.
        statement.bindLong(1, i);
        try {
            ((RoomDatabase)this.database).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ((RoomDatabase)this.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase)this.database).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement)this.trackingStats).release(statement);
        }
    }

    /**
     * The DAO's delete of one contact: ContactWriteAdapter kind 0 deletes the row by its tempid.
     * The statement is released before p(), so a failed execute skips p() and the transaction ends
     * without it.
     */
    public final void delete(Contact contact) {
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        ((RoomDatabase)this.database).beginTransaction();
        try {
            ContactWriteAdapter adapter = (ContactWriteAdapter)this.insertAdapter;
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, contact);
                statement.executeUpdateDelete();
            } finally {
                adapter.release(statement);
            }
            ((RoomDatabase)this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase)this.database).endTransaction();
        }
    }

    // The list form of delete: one DELETE by tempid per contact, all in one transaction.
    public final void delete(List<Contact> list) {
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        ((RoomDatabase)this.database).beginTransaction();
        try {
            ((ContactWriteAdapter)this.insertAdapter).handleMultiple(list);
            ((RoomDatabase)this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase)this.database).endTransaction();
        }
    }

    public final void deleteByIds(List<Integer> list) {
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM cutegory_list WHERE id IN (");
        int i = 1;
        // A null list still gets one placeholder, which is bound to NULL below. Because "id IN
        // (NULL)" is never true, no row is deleted.
        StringUtil.appendPlaceholders(sb, list == null ? 1 : list.size());
        sb.append(")");
        // The SQL is compiled outside the transaction. Only the execute runs inside it.
        SupportSQLiteStatement statement = ((RoomDatabase)this.database).compileStatement(sb.toString());
        if (list == null) {
            statement.bindNull(1);
        } else {
            for (Integer num : list) {
                if (num == null) {
                    // A null element is bound as NULL and matches no row. The remaining ids are
                    // still deleted.
                    statement.bindNull(i);
                } else {
                    statement.bindLong(i, num.intValue());
                }
                i++;
            }
        }
        ((RoomDatabase)this.database).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase)this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase)this.database).endTransaction();
        }
    }

    public final ArrayList<ContactItem> getContactList() {
        // The getInt and getString positions below follow this SELECT list. Reordering the columns
        // means updating the indices too. Binned rows, empty or null names, and numbers stored
        // exactly as '[]' are left out. Names sort case-insensitively for ASCII.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id AS id, contact_name AS contactName, profile_Image AS contactProfileImage ,background_color as backgroundColor FROM cutegory_list WHERE contact_name IS NOT NULL AND contact_name != '' AND contact_number IS NOT NULL AND contact_number NOT LIKE '[]' AND is_Bin = 0 ORDER BY contact_name COLLATE NOCASE ASC", 0);
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                {
                    ContactItem item = new ContactItem(
                            cursor.getInt(0),
                            cursor.isNull(1) ? null : cursor.getString(1));
                    item.profileImage = cursor.isNull(2) ? null : cursor.getString(2);
                    item.backgroundColor = cursor.getInt(3);
                    list.add(item);
                }
            }
            return list;
        } finally {
            // The cursor is closed before the query is released, and both run even if reading a
            // row throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * The whole batch goes through one transaction, so either every contact in the list is written
     * or none is.
     */
    public final void insertAll(ArrayList<Contact> arrayList) {
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        ((RoomDatabase)this.database).beginTransaction();
        try {
            ((DaoBinding)this.contactAdapter).insert(arrayList);
            ((RoomDatabase)this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase)this.database).endTransaction();
        }
    }

    public final void insertOrUpdate(Contact contact) {
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        ((RoomDatabase)this.database).beginTransaction();
        try {
            ((DaoBinding)this.contactAdapter).insert(contact);
            ((RoomDatabase)this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase)this.database).endTransaction();
        }
    }

    public final ArrayList<ContactItem> searchByText(String str) {
        // The same argument is bound to both placeholders, so one pattern is matched against the
        // name and the number. Callers must add their own % wildcards, because without them LIKE
        // is a whole-value match. A null argument binds NULL, and LIKE NULL matches nothing, so
        // the result is empty. Unlike getAllContacts, this method keeps rows with an empty name.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id AS id, contact_name AS contactName, profile_Image AS contactProfileImage ,background_color as backgroundColor FROM cutegory_list WHERE (contact_name LIKE ? OR contact_number LIKE ?) AND contact_number IS NOT NULL AND contact_number NOT LIKE '[]' AND is_Bin = 0 ORDER BY contact_name COLLATE NOCASE ASC", 2);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        if (str == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, str);
        }
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                {
                    ContactItem item = new ContactItem(
                            cursor.getInt(0),
                            cursor.isNull(1) ? null : cursor.getString(1));
                    item.profileImage = cursor.isNull(2) ? null : cursor.getString(2);
                    item.backgroundColor = cursor.getInt(3);
                    list.add(item);
                }
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final ArrayList<ContactItem> searchByNumber(String str) {
        // Matches on the number only. The pattern rules are the same as in searchContacts: the
        // caller supplies the wildcards, and null yields no rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id AS id, contact_name AS contactName, profile_Image AS contactProfileImage ,background_color as backgroundColor FROM cutegory_list WHERE contact_number LIKE ? AND contact_number IS NOT NULL AND contact_number NOT LIKE '[]' AND is_Bin = 0 ORDER BY contact_name COLLATE NOCASE ASC", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                {
                    ContactItem contactItem = new ContactItem(
                            cursor.getInt(0),
                            cursor.isNull(1) ? null : cursor.getString(1));
                    contactItem.profileImage = cursor.isNull(2) ? null : cursor.getString(2);
                    contactItem.backgroundColor = cursor.getInt(3);
                    list.add(contactItem);
                }
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final ArrayList<ContactItem> searchByName(String str) {
        // Name-only counterpart of searchContacts, with the same wildcard and null behaviour.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id AS id, contact_name AS contactName, profile_Image AS contactProfileImage ,background_color as backgroundColor FROM cutegory_list WHERE contact_name LIKE ?   AND contact_number IS NOT NULL AND contact_number NOT LIKE '[]' AND is_Bin = 0 ORDER BY contact_name COLLATE NOCASE ASC", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                {
                    ContactItem contactItem = new ContactItem(
                            cursor.getInt(0),
                            cursor.isNull(1) ? null : cursor.getString(1));
                    contactItem.profileImage = cursor.isNull(2) ? null : cursor.getString(2);
                    contactItem.backgroundColor = cursor.getInt(3);
                    list.add(contactItem);
                }
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final void replaceContact(Contact contact) {
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        ((RoomDatabase)this.database).beginTransaction();
        try {
            ContactWriteAdapter adapter = (ContactWriteAdapter)this.replaceAdapter;
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, contact);
                statement.executeUpdateDelete();
            } finally {
                adapter.release(statement);
            }
            ((RoomDatabase)this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase)this.database).endTransaction();
        }
    }

    /**
     * Expects this.contactAdapter to be an instance built by create(), and this.database an at0.
     * The base parameters are built first and the keys added here do not overlap them.
     */
    /* merged library roles (Google Mobile Ads request signals and MediaItem, Material's CalendarStyle, the
       8-field copy constructor): nothing in the app builds them, so they stay as text.
    public final HashMap<String, Object> getAdRequestParams() {
        HashMap map = getBaseRequestParams();
        ContactDao parent = (ContactDao)this.contactAdapter;
        y5.h_2 trackedResult = (y5.h_2)parent.trackingStats;
        e7_2 info = ((ht0) parent.adsConfig).c();
        // Uses the value from the parent's background task once it has finished. Until then it
        // reads adsConfig synchronously, so the call never waits on the task.
        if (trackedResult.j()) {
            info = (e7_2)trackedResult.h();
        }
        map.put("gai", ((at0)this.database).b);
        map.put("did", info.t0());
        // Sends one less than h0(). For example, h0() of 3 is sent as 2.
        map.put("dst", info.h0() - 1);
        map.put("doo", info.e0());
        j8_2 network = (j8_2)this.adsConfig;
        if (network != null) {
            map.put("nt", network.c());
        }
        z8_2 video = (z8_2)this.videoStats;
        if (video != null) {
            // The span is reported only when d is set. For example, a = 1000 and b = 1750 give
            // 750. When d is clear, -1 is sent.
            map.put("vs", video.d ? video.b - video.a : -1L);
            z8_2 currentVideo = (z8_2)this.videoStats;
            // Reads c and resets it to -1, so a stored value goes out in one request only. A
            // second call without a new value sends -1.
            long lastValue = currentVideo.c;
            currentVideo.c = -1L;
            map.put("vf", lastValue);
        }
        return map;
    }

    public final il buildRequest() {
        // No URI configuration is built unless a Uri was supplied. A null string in the database
        // field becomes "", so the request id is never null.
        li uriConfig = (Uri)this.contactAdapter != null ? new li((Uri)this.contactAdapter, (List)this.adsConfig, (mx0)this.videoStats) : null;
        String str = (String)this.database;
        return new il(str != null ? str : "", new pb_2(0), uriConfig, new hg(), oo.y, (uj)this.pendingTask);
    }

    public final HashMap<String, Object> getBaseRequestParams() {
        HashMap map = new HashMap();
        ContactDao parent = (ContactDao)this.contactAdapter;
        // Uses the parent's pendingTask result once finished and videoStats otherwise. This
        // mirrors getAdRequestParams, which uses trackingStats and adsConfig instead.
        y5.h_2 pendingResult = (y5.h_2)parent.pendingTask;
        e7_2 info = ((ht0) parent.videoStats).c();
        if (pendingResult.j()) {
            info = (e7_2)pendingResult.h();
        }
        map.put("v", ((at0)this.database).a);
        map.put("gms", ((at0)this.database).c);
        map.put("int", info.u0());
        map.put("up", ((p8_2)this.replaceAdapter).a);
        // Captures the caller's stack at the moment the parameters are built, not when they are
        // sent.
        map.put("t", new Throwable());
        t8_2 timings = (t8_2)this.trackingStats;
        // All eight timing keys are added together, or none of them when no timing object was
        // supplied.
        if (timings != null) {
            map.put("tcq", timings.b);
            map.put("tpq", ((t8_2)this.trackingStats).c);
            map.put("tcv", ((t8_2)this.trackingStats).d);
            map.put("tpv", ((t8_2)this.trackingStats).e);
            map.put("tchv", ((t8_2)this.trackingStats).f);
            map.put("tphv", ((t8_2)this.trackingStats).g);
            map.put("tcc", ((t8_2)this.trackingStats).h);
            map.put("tpc", ((t8_2)this.trackingStats).i);
        }
        return map;
    }

    public ContactDao(Context context) {
        // Styled attributes resolved from the calendar style. The indices read below must stay
        // within the attribute set z5.a_2.r.
        TypedArray attributes = context.obtainStyledAttributes(v5.d_2.r(R.attr.materialCalendarStyle, context, l6.k_2.class.getCanonicalName()).data, z5.a_2.r);
        this.database = s_2.b(context, attributes.getResourceId(3, 0));
        this.trackingStats = s_2.b(context, attributes.getResourceId(1, 0));
        this.contactAdapter = s_2.b(context, attributes.getResourceId(2, 0));
        this.insertAdapter = s_2.b(context, attributes.getResourceId(4, 0));
        // Only the default color of this list is used, and it becomes the paint color.
        ColorStateList colors = DaoUtils.k(context, attributes, 6);
        this.replaceAdapter = s_2.b(context, attributes.getResourceId(8, 0));
        this.adsConfig = s_2.b(context, attributes.getResourceId(7, 0));
        this.videoStats = s_2.b(context, attributes.getResourceId(9, 0));
        Paint paint = new Paint();
        this.pendingTask = paint;
        paint.setColor(colors.getDefaultColor());
        // The attributes are recycled only after every value has been read, because reading from a
        // recycled TypedArray is not allowed.
        attributes.recycle();
    }

    public ContactDao(Context context, ExecutorService executorService, zs0 provider, at0 settings, ft0 primarySource, gt0 secondarySource) {
        this.database = context;
        this.contactAdapter = executorService;
        this.insertAdapter = provider;
        this.replaceAdapter = settings;
        this.adsConfig = primarySource;
        this.videoStats = secondarySource;
    }

    public ContactDao(b3.b_2 database, j31 contactAdapter, j31 insertAdapter, j31 replaceAdapter, nk adsConfig, j31 videoStats, j31 trackingStats) {
        this.database = database;
        this.contactAdapter = contactAdapter;
        this.insertAdapter = insertAdapter;
        this.replaceAdapter = replaceAdapter;
        this.adsConfig = adsConfig;
        this.videoStats = videoStats;
        this.trackingStats = trackingStats;
    }

    public ContactDao(Object database, Object contactAdapter, Object insertAdapter, Object replaceAdapter, Object adsConfig, Object videoStats, Object trackingStats, Object pendingTask) {
        this.database = database;
        this.contactAdapter = contactAdapter;
        this.insertAdapter = insertAdapter;
        this.replaceAdapter = replaceAdapter;
        this.adsConfig = adsConfig;
        this.videoStats = videoStats;
        this.trackingStats = trackingStats;
        this.pendingTask = pendingTask;
    }

    public ContactDao(cw component, Context context, String str) {
        // Self-reference, so code that reads contactAdapter as the parent instance finds this one.
        this.contactAdapter = this;
        this.database = component;
        this.insertAdapter = of1.b(context);
        this.replaceAdapter = of1.b(str);
        uf1 contextProvider = (uf1)this.insertAdapter;
        cw componentForConfig = (cw)this.database;
        uf1 baseProvider = componentForConfig.f0;
        // The construction order matters. adsConfig and videoStats must exist before
        // trackingStats, which takes both. pendingTask takes trackingStats, so it comes last.
        this.adsConfig = new ao0(contextProvider, baseProvider, componentForConfig.g0);
        uf1 videoStatsProvider = mf1.c(new rm0(baseProvider, 1));
        this.videoStats = videoStatsProvider;
        uf1 contextSource = (uf1)this.insertAdapter;
        cw componentForStats = (cw)this.database;
        this.trackingStats = mf1.c(new h00(contextSource, componentForStats.h, componentForStats.y, (uf1)this.adsConfig, videoStatsProvider, q2.c_2.j, componentForStats.e, 12));
        cw componentForTask = (cw)this.database;
        this.pendingTask = mf1.c(new g90(componentForTask.y, (uf1)this.insertAdapter, (uf1)this.replaceAdapter, (uf1)this.trackingStats, (uf1)this.videoStats, componentForTask.e, 7));
    }
    */

    /**
     * Two write adapters and four statements are all bound to the same helper. Insert and replace
     * differ only in the mode passed to ContactWriteAdapter.
     */
    public ContactDao(Databasehelper easydb) {
        this.database = easydb;
        this.contactAdapter = new DaoBinding(this, easydb, 7);
        this.insertAdapter = new ContactWriteAdapter(easydb, 0);
        this.replaceAdapter = new ContactWriteAdapter(easydb, 1);
        this.updateFavStatement = new ContactSqlStatement(easydb, 0);
        this.updateEmailsStatement = new ContactSqlStatement(easydb, 1);
        this.trackingStats = new ContactSqlStatement(easydb, 2);
        this.pendingTask = new ContactSqlStatement(easydb, 3);
    }

    public final ArrayList<Integer> getIds() {
        // A NULL id is kept in the list as a null entry.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select id from cutegory_list WHERE is_Bin = 0", 0);
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    // Full rows of the binned and of the kept contacts, mapped by ContactQueryTask's full-row
    // mapping; as on the LiveData path, the task releases the query.
    public final ArrayList<Contact> getBinContacts() {
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        return new ContactQueryTask(this, RoomSQLiteQuery.acquire("SELECT * FROM cutegory_list WHERE is_Bin = 1", 0), 1).queryContacts();
    }

    public final ArrayList<Contact> getAllContacts() {
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        return new ContactQueryTask(this, RoomSQLiteQuery.acquire("SELECT * FROM cutegory_list WHERE is_Bin = 0", 0), 1).queryContacts();
    }

    public final Contact getContactById(int i) {
        // If several rows share this id, the one with the latest rangetime is returned. The result
        // is null when no row exists.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from cutegory_list where id =? ORDER BY rangetime DESC limit 1", 1);
        query.bindLong(1, i);
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            // Columns are located by name, so the order of columns in the table does not matter to
            // this mapping.
            int tempidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tempid");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_name");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_last_name");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_number");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "todaydate");
            int rangetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rangetime");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_email");
            int favIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ToFav");
            int profileImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_Image");
            int companyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "company_name");
            int titleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_name");
            int bgColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_color");
            int accountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_details");
            int binIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_Bin");
            int startBinDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_bin_date");
            int endBinDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_bin_date");
            boolean moveToFirst = cursor.moveToFirst();
            Contact result = null;
            if (moveToFirst) {
                Contact contact = new Contact();
                contact.setTempid(cursor.getInt(tempidIndex));
                contact.setId(cursor.getInt(idIndex));
                contact.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                contact.setLastName(cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex));
                contact.setNumber(NumberConverters.fromString(cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex)));
                contact.setDate(PrefsHelper.toDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex))));
                contact.setRangetime(cursor.isNull(rangetimeIndex) ? null : Long.valueOf(cursor.getLong(rangetimeIndex)));
                contact.setEmail(NumberConverters.fromString(cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex)));
                contact.setFav(cursor.isNull(favIndex) ? null : cursor.getString(favIndex));
                contact.setProfileImage(cursor.isNull(profileImageIndex) ? null : cursor.getString(profileImageIndex));
                contact.setCompanyName(cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex));
                contact.setTitleName(cursor.isNull(titleNameIndex) ? null : cursor.getString(titleNameIndex));
                contact.setBgColor(cursor.getInt(bgColorIndex));
                contact.setAccountItem(AccountConverter.toAccountItem(cursor.isNull(accountIndex) ? null : cursor.getString(accountIndex)));
                // Any nonzero is_Bin value counts as binned.
                contact.setBin(cursor.getInt(binIndex) != 0);
                contact.setStartBinDate(cursor.isNull(startBinDateIndex) ? null : cursor.getString(startBinDateIndex));
                contact.setEndBinDate(cursor.isNull(endBinDateIndex) ? null : cursor.getString(endBinDateIndex));
                result = contact;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final int getContactCount() {
        // Counts every row, including binned ones and rows without a name or number. It returns 0
        // if the cursor has no row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM cutegory_list", 0);
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            int i = 0;
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final ArrayList<Contact> getNonNullContactsByNumber(String str) {
        // Unlike the other queries, this compares '[]' with != rather than NOT LIKE. It also
        // returns full Contact rows and does not sort them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cutegory_list WHERE contact_number IS NOT NULL AND contact_number != '[]' AND contact_number LIKE ? AND is_Bin = 0", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            int tempidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tempid");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_name");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_last_name");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_number");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "todaydate");
            int rangetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rangetime");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_email");
            int favIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ToFav");
            int profileImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_Image");
            int companyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "company_name");
            int titleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_name");
            int bgColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_color");
            int accountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_details");
            int binIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_Bin");
            int startBinDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_bin_date");
            int endBinDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_bin_date");
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Contact contact = new Contact();
                contact.setTempid(cursor.getInt(tempidIndex));
                contact.setId(cursor.getInt(idIndex));
                contact.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                contact.setLastName(cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex));
                contact.setNumber(NumberConverters.fromString(cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex)));
                contact.setDate(PrefsHelper.toDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex))));
                contact.setRangetime(cursor.isNull(rangetimeIndex) ? null : Long.valueOf(cursor.getLong(rangetimeIndex)));
                contact.setEmail(NumberConverters.fromString(cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex)));
                contact.setFav(cursor.isNull(favIndex) ? null : cursor.getString(favIndex));
                contact.setProfileImage(cursor.isNull(profileImageIndex) ? null : cursor.getString(profileImageIndex));
                contact.setCompanyName(cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex));
                contact.setTitleName(cursor.isNull(titleNameIndex) ? null : cursor.getString(titleNameIndex));
                contact.setBgColor(cursor.getInt(bgColorIndex));
                contact.setAccountItem(AccountConverter.toAccountItem(cursor.isNull(accountIndex) ? null : cursor.getString(accountIndex)));
                contact.setBin(cursor.getInt(binIndex) != 0);
                contact.setStartBinDate(cursor.isNull(startBinDateIndex) ? null : cursor.getString(startBinDateIndex));
                contact.setEndBinDate(cursor.isNull(endBinDateIndex) ? null : cursor.getString(endBinDateIndex));
                list.add(contact);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final String findName(String str) {
        // This has no is_Bin filter and no ORDER BY. When several rows match, the row that
        // supplies the name is not defined. The result is null when nothing matches or the name
        // column is NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT contact_name FROM cutegory_list Where contact_number LIKE ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            String string = null;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                string = cursor.getString(0);
            }
            return string;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final String findPhoto(String str) {
        // Same matching rules as getContactNameByNumber, but it returns the profile image column.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT profile_Image FROM cutegory_list Where contact_number LIKE ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            String string = null;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                string = cursor.getString(0);
            }
            return string;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final ArrayList<Contact> findByNumberLike(String str) {
        // Binned rows are excluded, but numbers stored as '[]' are not. The rows are not sorted.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cutegory_list WHERE contact_number LIKE ? AND is_Bin = 0", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            int tempidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tempid");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_name");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_last_name");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_number");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "todaydate");
            int rangetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rangetime");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_email");
            int favIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ToFav");
            int profileImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_Image");
            int companyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "company_name");
            int titleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_name");
            int bgColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_color");
            int accountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_details");
            int binIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_Bin");
            int startBinDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_bin_date");
            int endBinDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_bin_date");
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Contact contact = new Contact();
                contact.setTempid(cursor.getInt(tempidIndex));
                contact.setId(cursor.getInt(idIndex));
                contact.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                contact.setLastName(cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex));
                contact.setNumber(NumberConverters.fromString(cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex)));
                contact.setDate(PrefsHelper.toDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex))));
                contact.setRangetime(cursor.isNull(rangetimeIndex) ? null : Long.valueOf(cursor.getLong(rangetimeIndex)));
                contact.setEmail(NumberConverters.fromString(cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex)));
                contact.setFav(cursor.isNull(favIndex) ? null : cursor.getString(favIndex));
                contact.setProfileImage(cursor.isNull(profileImageIndex) ? null : cursor.getString(profileImageIndex));
                contact.setCompanyName(cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex));
                contact.setTitleName(cursor.isNull(titleNameIndex) ? null : cursor.getString(titleNameIndex));
                contact.setBgColor(cursor.getInt(bgColorIndex));
                contact.setAccountItem(AccountConverter.toAccountItem(cursor.isNull(accountIndex) ? null : cursor.getString(accountIndex)));
                contact.setBin(cursor.getInt(binIndex) != 0);
                contact.setStartBinDate(cursor.isNull(startBinDateIndex) ? null : cursor.getString(startBinDateIndex));
                contact.setEndBinDate(cursor.isNull(endBinDateIndex) ? null : cursor.getString(endBinDateIndex));
                list.add(contact);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
