/*
 * Supplies the concrete Room database behind Databasehelper. createOpenHelper wraps
 * OpenHelperDelegate in a RoomOpenHelper, which handles schema creation and checks when the file
 * is opened; the delegate reaches back into this object through callbacks, setDatabase and
 * internalInitInvalidationTracker. The invalidation tracker watches six table names, so Room
 * observers rerun after writes to those tables. Each DAO is created lazily, at most once per
 * database object, with double-checked locking on volatile fields.
 */
package phone.contacts.dialer.calls.database;

import android.content.Context;

import app.database.schema.OpenHelperDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.contacts.storage.ContactDao;
import app.contacts.storage.DatabaseHolder;
import app.contacts.storage.PreferenceDao;
import app.contacts.storage.RecentCallLogDao;
import app.contacts.storage.RecentCallLogDao2;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class Databasehelper_Impl extends Databasehelper {

    /**
     * Room calls this while building the database; the name comes from the builder, so it is
     * "phone_contact_db" when built through getInstance.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema identity hashes checked when the database is opened.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new OpenHelperDelegate(this, 11, 1), "2d2bdd8e27d7edd3a51e6c5876e3ba54", "01651dc06bef6d043c0f1e37434197eb");
        Context context = databaseConfiguration.context;
        SupportSQLiteOpenHelper.Configuration createFromDatabaseConfiguration = new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, roomOpenHelper, false, false);
        // getInstance sets no open-helper factory on the builder, so Room's default
        // framework-backed factory creates the helper here.
        return databaseConfiguration.sqliteOpenHelperFactory.create(createFromDatabaseConfiguration);
    }

    /**
     * Room compares this map with the converters given to the builder; empty lists mean none of
     * the five DAOs needs a provided type converter.
     */
    @Override
    public final Map getRequiredTypeConverters() {
        // Each accessor class maps to an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(ContactDao.class, Collections.emptyList());
        hashMap.put(PreferenceDao.class, Collections.emptyList());
        hashMap.put(RecentCallLogDao.class, Collections.emptyList());
        hashMap.put(RecentCallLogDao2.class, Collections.emptyList());
        hashMap.put(DatabaseHolder.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views. The names must match the entity
        // tables exactly, or observable queries on them will not refresh after writes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "cutegory_list", "favdata_table", "contactname_data", "RecentCallLogTB", "SpeedDialDb", "Ringtone_db");
    }

    /**
     * No auto-migrations exist, so a schema version change falls back to the destructive rebuild
     * set in getInstance unless a migration is added to the builder.
     */
    @Override
    public final List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final void clearAllTables() {
        // Room's generated body: empties the six tables in one transaction.
        assertNotMainThread();
        // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back,
        // so either all six tables are emptied or none are.
        beginTransaction();
        try {
            for (String table : new String[] {"cutegory_list", "favdata_table", "contactname_data", "RecentCallLogTB", "SpeedDialDb", "Ringtone_db"}) {
                getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    // OpenHelperDelegate, in another package, reaches RoomDatabase's protected members here.
    public final List<? extends RoomDatabase.Callback> callbacks() { return this.mCallbacks; }

    /**
     * Gives the delegate write access to RoomDatabase's protected mDatabase field from this
     * package.
     */
    public final void setDatabase(SupportSQLiteDatabase db) { this.mDatabase = db; }

    /**
     * The body only calls super; the override widens access so the delegate can start table
     * tracking on the opened database.
     */
    @Override
    public final void internalInitInvalidationTracker(SupportSQLiteDatabase db) { super.internalInitInvalidationTracker(db); }

    /**
     * volatile lets the unsynchronized first read in each accessor see a fully constructed DAO
     * that another thread published.
     */
    public volatile ContactDao categoryDao;
    public volatile PreferenceDao favDataDao;
    public volatile RecentCallLogDao contactNameDao;
    public volatile RecentCallLogDao2 recentCallLogDao;
    public volatile DatabaseHolder speedDialDao;

    /**
     * Two threads calling this at once may both see null; the second to enter the synchronized
     * block finds the DAO already set and returns that same object, so each database holds one
     * ContactDao.
     */
    @Override
    public final ContactDao categoryDao() {
        if (this.categoryDao != null) {
            return this.categoryDao;
        } else {
            synchronized (this) {
                if (this.categoryDao == null) {
                    this.categoryDao = new ContactDao(this);
                }
                return this.categoryDao;
            }
        }
    }

    @Override
    public final PreferenceDao favDataDao() {
        if (this.favDataDao != null) {
            return this.favDataDao;
        } else {
            synchronized (this) {
                if (this.favDataDao == null) {
                    this.favDataDao = new PreferenceDao(this, 0);
                }
                return this.favDataDao;
            }
        }
    }

    @Override
    public final RecentCallLogDao contactNameDao() {
        if (this.contactNameDao != null) {
            return this.contactNameDao;
        } else {
            synchronized (this) {
                if (this.contactNameDao == null) {
                    this.contactNameDao = new RecentCallLogDao(this);
                }
                return this.contactNameDao;
            }
        }
    }

    @Override
    public final DatabaseHolder speedDialDao() {
        if (this.speedDialDao != null) {
            return this.speedDialDao;
        } else {
            synchronized (this) {
                if (this.speedDialDao == null) {
                    this.speedDialDao = new DatabaseHolder(this, 0);
                }
                return this.speedDialDao;
            }
        }
    }

    @Override
    public final RecentCallLogDao2 recentCallLogDao() {
        if (this.recentCallLogDao != null) {
            return this.recentCallLogDao;
        } else {
            synchronized (this) {
                if (this.recentCallLogDao == null) {
                    this.recentCallLogDao = new RecentCallLogDao2(this);
                }
                return this.recentCallLogDao;
            }
        }
    }
}
