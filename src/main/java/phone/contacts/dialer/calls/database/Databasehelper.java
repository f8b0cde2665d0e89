/*
 * Declares a Room database with five DAO accessors and hands out one shared instance through
 * getInstance; Room's builder instantiates the Databasehelper_Impl subclass, which supplies the
 * accessors.
 */
package phone.contacts.dialer.calls.database;

import android.content.Context;

import app.contacts.storage.ContactDao;
import app.contacts.storage.DatabaseHolder;
import app.contacts.storage.PreferenceDao;
import app.contacts.storage.RecentCallLogDao;
import app.contacts.storage.RecentCallLogDao2;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class Databasehelper extends RoomDatabase {
    /**
     * Null until the first getInstance call, which is the only code here that writes it.
     */
    public static Databasehelper instance;

    public abstract ContactDao categoryDao();

    public abstract PreferenceDao favDataDao();

    public abstract RecentCallLogDao contactNameDao();


    public abstract RecentCallLogDao2 recentCallLogDao();

    public abstract DatabaseHolder speedDialDao();

    // Builds the shared "phone_contact_db" instance on first use.
    public static synchronized Databasehelper getInstance(Context context) {
        // Because getInstance is synchronized, two threads making the first call at once still
        // build only one database object.
        if (instance == null) {
            RoomDatabase.Builder<Databasehelper> databaseBuilder =
                    Room.databaseBuilder(
                            context,
                            Databasehelper.class,
                            "phone_contact_db");
            // With no migration for a version change, Room drops and recreates the tables, so
            // stored rows are lost.
            databaseBuilder.fallbackToDestructiveMigration();
            databaseBuilder.allowMainThreadQueries();
            instance = (Databasehelper) databaseBuilder.build();
        }
        return instance;
    }
}
