package app.database.schema;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import phone.contacts.dialer.calls.database.Databasehelper_Impl;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

/**
 * Schema delegate shared by two databases. databaseId picks which table set every method below
 * creates, drops, opens and validates. Each branch casts the database passed in to one concrete
 * class, so that database must be the class matching databaseId.
 */
public final class OpenHelperDelegate extends Delegate {
    // 0 selects the WorkManager schema, any other value the contacts database schema
    public final int databaseId;
    public final RoomDatabase database;

    /**
     * version goes to the superclass unchanged. id is stored as databaseId and decides every later
     * switch, so it must agree with the concrete type of db.
     */
    public OpenHelperDelegate(RoomDatabase db, int version, int id) {
        super(version);
        databaseId = id;
        this.database = db;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS. Running this against a database that already holds
        // some of these tables leaves those tables untouched and creates only the missing ones.
        switch (databaseId) {
            case 0:
                // Dependency references WorkSpec before WorkSpec is created below. SQLite accepts
                // this because foreign key targets are resolved when rows are written, not when
                // the table is declared. The two columns together form the primary key, so a given
                // pair of ids can be stored only once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Index names here must match the ones listed in onValidateSchema exactly, or
                // validation reports the table as changed.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // Any column added, removed or retyped here needs the same change in the WorkSpec
                // column map in onValidateSchema. Both lists currently hold the same 25 columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // Single-row bookkeeping table. Id 42 is the fixed key, and INSERT OR REPLACE
                // keeps exactly one row however often this runs. The hash string differs between
                // the two branches and is written as it stands.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                break;
            default:
                // Keyed by tempid, not id, so several rows may share the same id value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cutegory_list` (`tempid` INTEGER NOT NULL, `id` INTEGER NOT NULL, `contact_name` TEXT, `contact_last_name` TEXT, `contact_number` TEXT, `todaydate` INTEGER, `rangetime` INTEGER, `contact_email` TEXT, `ToFav` TEXT, `profile_Image` TEXT, `company_name` TEXT, `title_name` TEXT, `background_color` INTEGER NOT NULL, `account_details` TEXT, `is_Bin` INTEGER NOT NULL, `start_bin_date` TEXT, `end_bin_date` TEXT, PRIMARY KEY(`tempid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `favdata_table` (`id` INTEGER NOT NULL, `ToFav` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `contactname_data` (`id` INTEGER NOT NULL, `contact_name` TEXT, `profile_Image` TEXT, PRIMARY KEY(`id`))");
                // recentCallId is the key. id is an ordinary NOT NULL column that may repeat.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RecentCallLogTB` (`id` INTEGER NOT NULL, `recentCallId` INTEGER NOT NULL, `recentCallUri` TEXT, `recentCallName` TEXT, `recentCallNumber` TEXT, `recentCallType` TEXT, `recentCallDate` TEXT, `recentCallDuration` TEXT, `recentCallProfile` TEXT, PRIMARY KEY(`recentCallId`))");
                // dialerNumber is the key, so each slot holds at most one contact_id. A second
                // plain insert for the same slot conflicts with the existing row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SpeedDialDb` (`dialerNumber` INTEGER NOT NULL, `contact_id` INTEGER NOT NULL, PRIMARY KEY(`dialerNumber`))");
                // Ringtone rows are keyed by their name text, so two entries cannot share a name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Ringtone_db` (`ringtoneName` TEXT NOT NULL, `ringtoneUri` TEXT, `lastAddedTime` INTEGER NOT NULL, `defaultRingtone` INTEGER NOT NULL, PRIMARY KEY(`ringtoneName`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d2bdd8e27d7edd3a51e6c5876e3ba54')");
                break;
        }
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {

        switch (databaseId) {
            /* WorkManager's kind: nothing builds it (work-runtime has its own delegate) and it reaches
               protected RoomDatabase members, so it stays as text.
            case 0:

                // Each drop uses IF EXISTS, so a partly created schema can still be dropped
                // without error.
                db.execSQL("DROP TABLE IF EXISTS `Dependency`");
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.execSQL("DROP TABLE IF EXISTS `WorkName`");
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                db.execSQL("DROP TABLE IF EXISTS `Preference`");
                RoomDatabase roomDatabase = this.database;
                // Throws ClassCastException if databaseId is 0 but the database is not the
                // WorkManager implementation.
                WorkDatabase_Impl impl = (WorkDatabase_Impl) roomDatabase;

                // A null list skips the loop. Each entry is only passed to getClass, which throws
                // NullPointerException for a null entry. No callback method is invoked here.
                List callbacks = impl.mCallbacks;
                if (callbacks != null)
                    for (int i = 0, size = callbacks.size(); i < size; i++) {
                        impl.mCallbacks.get(i).getClass();
                    }

                break;

            */
            default:
                db.execSQL("DROP TABLE IF EXISTS `cutegory_list`");
                db.execSQL("DROP TABLE IF EXISTS `favdata_table`");
                db.execSQL("DROP TABLE IF EXISTS `contactname_data`");
                db.execSQL("DROP TABLE IF EXISTS `RecentCallLogTB`");
                db.execSQL("DROP TABLE IF EXISTS `SpeedDialDb`");
                db.execSQL("DROP TABLE IF EXISTS `Ringtone_db`");

                RoomDatabase roomDatabase2 = this.database;
                // Throws ClassCastException if a non-zero id is paired with the WorkManager
                // database.
                Databasehelper_Impl daoDatabase = (Databasehelper_Impl) roomDatabase2;

                List callbacks1 = daoDatabase.callbacks();
                if (callbacks1 != null)
                    for (Object obj : callbacks1) {
                        // Entries are only touched by getClass, as in the branch above.
                        obj.getClass();
                    }

                break;
        }

    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {

        switch (databaseId) {
            /* WorkManager's kind: nothing builds it (work-runtime has its own delegate) and it reaches
               protected RoomDatabase members, so it stays as text.
            case 0:

                RoomDatabase database1 = this.database;
                WorkDatabase_Impl impl = (WorkDatabase_Impl) database1;

                // onCreate runs no SQL of its own. It only walks the callback list, and a null or
                // empty list makes it a no-op.
                List callbacks1 = impl.mCallbacks;
                if (callbacks1 != null)
                    for (int i = 0, size = callbacks1.size(); i < size; i++) {
                        impl.mCallbacks.get(i).getClass();

                    }

                break;
            */
            default:
                RoomDatabase database2 = this.database;

                Databasehelper_Impl daoDatabase = (Databasehelper_Impl) database2;


                List callbacks2 = daoDatabase.callbacks();
                if (callbacks2 != null)
                    for (Object obj : callbacks2) {
                        obj.getClass();

                    }
                break;
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        switch (databaseId) {
            /* WorkManager's kind: nothing builds it (work-runtime has its own delegate) and it reaches
               protected RoomDatabase members, so it stays as text.
            case 0:

                RoomDatabase daoDatabase1 = this.database;
                WorkDatabase_Impl impl = (WorkDatabase_Impl) daoDatabase1;


                impl.mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");


                RoomDatabase daoDatabase2 = this.database;

                WorkDatabase_Impl impl2 = (WorkDatabase_Impl) daoDatabase2;


                // Receives the same connection that was just stored in mDatabase.
                impl2.internalInitInvalidationTracker(db);


                // size is read once before the loop. DatabaseCallback.onOpen runs once per
                // registered entry with the same db. With 3 callbacks it is called 3 times; with a
                // null or empty list it is not called at all.
                List callbacks5 = this.database.mCallbacks;
                if (callbacks5 != null)
                    for (int i = 0, size = callbacks5.size(); i < size; i++) {
                        RoomDatabase daoDatabase3 = this.database;

                        WorkDatabase_Impl impl3 = (WorkDatabase_Impl) daoDatabase3;


                        impl3.mCallbacks.get(i).getClass();
                        DatabaseCallback.onOpen(db);
                    }


                break;
            */
            default:
                RoomDatabase daoDatabase4 = this.database;
                Databasehelper_Impl schemadb = ((Databasehelper_Impl) daoDatabase4);

                schemadb.setDatabase(db);
                RoomDatabase daoDatabase5 = this.database;
                Databasehelper_Impl schemadb2 = (Databasehelper_Impl) daoDatabase5;

                schemadb2.internalInitInvalidationTracker(db);

                RoomDatabase daoDatabase6 = this.database;
                Databasehelper_Impl schemadb3 = (Databasehelper_Impl) daoDatabase6;

                List callbacks3 = schemadb3.callbacks();
                if (callbacks3 != null)
                    for (Object obj : callbacks3) {
                        obj.getClass();
                        // Called once per list entry, as in the WorkManager branch.
                        ((RoomDatabase.Callback) obj).onOpen(db);

                    }
                break;
        }

    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Both schemas take the same preparation step before a migration.
        switch (databaseId) {
            case 0:
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
                break;
            default:
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
                break;
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table is checked in turn, and the first mismatch returns at once. A report
        // therefore names only one table even when several differ. A TableInfo comparison covers
        // the column map, the foreign key set and the index set together.
        switch (databaseId) {
            /* WorkManager's kind: nothing builds it (work-runtime has its own delegate) and it reaches
               protected RoomDatabase members, so it stays as text.
            case 0:

                HashMap _columnsDependency = new HashMap(2);
                // The first argument is the column's place in the PRIMARY KEY clause. Here
                // work_spec_id is 1 and prerequisite_id is 2, matching PRIMARY KEY(work_spec_id,
                // prerequisite_id). Columns outside the key use 0. The last argument mirrors NOT
                // NULL in the DDL.
                _columnsDependency.put("work_spec_id", new TableInfo.Column(1, 1, "work_spec_id", "TEXT", null, true));
                _columnsDependency.put("prerequisite_id", new TableInfo.Column(2, 1, "prerequisite_id", "TEXT", null, true));
                HashSet _foreignKeysDependency = new HashSet(2);
                _foreignKeysDependency.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                _foreignKeysDependency.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet _indicesDependency = new HashSet(2);
                _indicesDependency.add(new TableInfo.Index("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
                _indicesDependency.add(new TableInfo.Index("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
                TableInfo _infoDependency = new TableInfo("Dependency", _columnsDependency, _foreignKeysDependency, _indicesDependency);
                TableInfo _existingDependency = TableInfo.read(db, "Dependency");
                if (!_infoDependency.equals(_existingDependency)) {
                    // The message names the table, the class it maps to, and both the expected and
                    // found descriptions. The false flag marks the schema as not matching.
                    return new ValidationResult(("Dependency(androidx.work.impl.model.Dependency).\n"
                            + " Expected:\n" + _infoDependency + "\n"
                            + " Found:\n" + _existingDependency), false);
                }
                // Capacity 25 equals the number of WorkSpec columns declared in createAllTables.
                HashMap _columnsWorkSpec = new HashMap(25);
                _columnsWorkSpec.put("id", new TableInfo.Column(1, 1, "id", "TEXT", null, true));
                _columnsWorkSpec.put("state", new TableInfo.Column(0, 1, "state", "INTEGER", null, true));
                _columnsWorkSpec.put("worker_class_name", new TableInfo.Column(0, 1, "worker_class_name", "TEXT", null, true));
                // false here because the DDL declares this column without NOT NULL. The same holds
                // for required_network_type and content_uri_triggers below.
                _columnsWorkSpec.put("input_merger_class_name", new TableInfo.Column(0, 1, "input_merger_class_name", "TEXT", null, false));
                _columnsWorkSpec.put("input", new TableInfo.Column(0, 1, "input", "BLOB", null, true));
                _columnsWorkSpec.put("output", new TableInfo.Column(0, 1, "output", "BLOB", null, true));
                _columnsWorkSpec.put("initial_delay", new TableInfo.Column(0, 1, "initial_delay", "INTEGER", null, true));
                _columnsWorkSpec.put("interval_duration", new TableInfo.Column(0, 1, "interval_duration", "INTEGER", null, true));
                _columnsWorkSpec.put("flex_duration", new TableInfo.Column(0, 1, "flex_duration", "INTEGER", null, true));
                _columnsWorkSpec.put("run_attempt_count", new TableInfo.Column(0, 1, "run_attempt_count", "INTEGER", null, true));
                _columnsWorkSpec.put("backoff_policy", new TableInfo.Column(0, 1, "backoff_policy", "INTEGER", null, true));
                _columnsWorkSpec.put("backoff_delay_duration", new TableInfo.Column(0, 1, "backoff_delay_duration", "INTEGER", null, true));
                _columnsWorkSpec.put("period_start_time", new TableInfo.Column(0, 1, "period_start_time", "INTEGER", null, true));
                _columnsWorkSpec.put("minimum_retention_duration", new TableInfo.Column(0, 1, "minimum_retention_duration", "INTEGER", null, true));
                _columnsWorkSpec.put("schedule_requested_at", new TableInfo.Column(0, 1, "schedule_requested_at", "INTEGER", null, true));
                _columnsWorkSpec.put("run_in_foreground", new TableInfo.Column(0, 1, "run_in_foreground", "INTEGER", null, true));
                _columnsWorkSpec.put("out_of_quota_policy", new TableInfo.Column(0, 1, "out_of_quota_policy", "INTEGER", null, true));
                _columnsWorkSpec.put("required_network_type", new TableInfo.Column(0, 1, "required_network_type", "INTEGER", null, false));
                _columnsWorkSpec.put("requires_charging", new TableInfo.Column(0, 1, "requires_charging", "INTEGER", null, true));
                _columnsWorkSpec.put("requires_device_idle", new TableInfo.Column(0, 1, "requires_device_idle", "INTEGER", null, true));
                _columnsWorkSpec.put("requires_battery_not_low", new TableInfo.Column(0, 1, "requires_battery_not_low", "INTEGER", null, true));
                _columnsWorkSpec.put("requires_storage_not_low", new TableInfo.Column(0, 1, "requires_storage_not_low", "INTEGER", null, true));
                _columnsWorkSpec.put("trigger_content_update_delay", new TableInfo.Column(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
                _columnsWorkSpec.put("trigger_max_content_delay", new TableInfo.Column(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
                _columnsWorkSpec.put("content_uri_triggers", new TableInfo.Column(0, 1, "content_uri_triggers", "BLOB", null, false));
                // WorkSpec references no other table, so its foreign key set is empty. The tables
                // that point at it list those keys themselves.
                HashSet _foreignKeysWorkSpec = new HashSet(0);
                HashSet _indicesWorkSpec = new HashSet(2);
                _indicesWorkSpec.add(new TableInfo.Index("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
                _indicesWorkSpec.add(new TableInfo.Index("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
                TableInfo _infoWorkSpec = new TableInfo("WorkSpec", _columnsWorkSpec, _foreignKeysWorkSpec, _indicesWorkSpec);
                TableInfo _existingWorkSpec = TableInfo.read(db, "WorkSpec");
                if (!_infoWorkSpec.equals(_existingWorkSpec)) {
                    return new ValidationResult(("WorkSpec(androidx.work.impl.model.WorkSpec).\n"
                            + " Expected:\n" + _infoWorkSpec + "\n"
                            + " Found:\n" + _existingWorkSpec), false);
                }
                HashMap _columnsWorkTag = new HashMap(2);
                _columnsWorkTag.put("tag", new TableInfo.Column(1, 1, "tag", "TEXT", null, true));
                _columnsWorkTag.put("work_spec_id", new TableInfo.Column(2, 1, "work_spec_id", "TEXT", null, true));
                HashSet _foreignKeysWorkTag = new HashSet(1);
                _foreignKeysWorkTag.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet _indicesWorkTag = new HashSet(1);
                _indicesWorkTag.add(new TableInfo.Index("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
                TableInfo _infoWorkTag = new TableInfo("WorkTag", _columnsWorkTag, _foreignKeysWorkTag, _indicesWorkTag);
                TableInfo _existingWorkTag = TableInfo.read(db, "WorkTag");
                if (!_infoWorkTag.equals(_existingWorkTag)) {
                    return new ValidationResult(("WorkTag(androidx.work.impl.model.WorkTag).\n"
                            + " Expected:\n" + _infoWorkTag + "\n"
                            + " Found:\n" + _existingWorkTag), false);
                }
                HashMap _columnsSystemIdInfo = new HashMap(2);
                _columnsSystemIdInfo.put("work_spec_id", new TableInfo.Column(1, 1, "work_spec_id", "TEXT", null, true));
                _columnsSystemIdInfo.put("system_id", new TableInfo.Column(0, 1, "system_id", "INTEGER", null, true));
                HashSet _foreignKeysSystemIdInfo = new HashSet(1);
                _foreignKeysSystemIdInfo.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet _indicesSystemIdInfo = new HashSet(0);
                TableInfo _infoSystemIdInfo = new TableInfo("SystemIdInfo", _columnsSystemIdInfo, _foreignKeysSystemIdInfo, _indicesSystemIdInfo);
                TableInfo _existingSystemIdInfo = TableInfo.read(db, "SystemIdInfo");
                if (!_infoSystemIdInfo.equals(_existingSystemIdInfo)) {
                    return new ValidationResult(("SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n"
                            + " Expected:\n" + _infoSystemIdInfo + "\n"
                            + " Found:\n" + _existingSystemIdInfo), false);
                }
                HashMap _columnsWorkName = new HashMap(2);
                _columnsWorkName.put("name", new TableInfo.Column(1, 1, "name", "TEXT", null, true));
                _columnsWorkName.put("work_spec_id", new TableInfo.Column(2, 1, "work_spec_id", "TEXT", null, true));
                HashSet _foreignKeysWorkName = new HashSet(1);
                _foreignKeysWorkName.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet _indicesWorkName = new HashSet(1);
                _indicesWorkName.add(new TableInfo.Index("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
                TableInfo _infoWorkName = new TableInfo("WorkName", _columnsWorkName, _foreignKeysWorkName, _indicesWorkName);
                TableInfo _existingWorkName = TableInfo.read(db, "WorkName");
                if (!_infoWorkName.equals(_existingWorkName)) {
                    return new ValidationResult(("WorkName(androidx.work.impl.model.WorkName).\n"
                            + " Expected:\n" + _infoWorkName + "\n"
                            + " Found:\n" + _existingWorkName), false);
                }
                HashMap _columnsWorkProgress = new HashMap(2);
                _columnsWorkProgress.put("work_spec_id", new TableInfo.Column(1, 1, "work_spec_id", "TEXT", null, true));
                _columnsWorkProgress.put("progress", new TableInfo.Column(0, 1, "progress", "BLOB", null, true));
                HashSet _foreignKeysWorkProgress = new HashSet(1);
                _foreignKeysWorkProgress.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet _indicesWorkProgress = new HashSet(0);
                TableInfo _infoWorkProgress = new TableInfo("WorkProgress", _columnsWorkProgress, _foreignKeysWorkProgress, _indicesWorkProgress);
                TableInfo _existingWorkProgress = TableInfo.read(db, "WorkProgress");
                if (!_infoWorkProgress.equals(_existingWorkProgress)) {
                    return new ValidationResult(("WorkProgress(androidx.work.impl.model.WorkProgress).\n"
                            + " Expected:\n" + _infoWorkProgress + "\n"
                            + " Found:\n" + _existingWorkProgress), false);
                }
                HashMap _columnsPreference = new HashMap(2);
                _columnsPreference.put("key", new TableInfo.Column(1, 1, "key", "TEXT", null, true));
                _columnsPreference.put("long_value", new TableInfo.Column(0, 1, "long_value", "INTEGER", null, false));
                HashSet _foreignKeysPreference = new HashSet(0);
                HashSet _indicesPreference = new HashSet(0);
                TableInfo _infoPreference = new TableInfo("Preference", _columnsPreference, _foreignKeysPreference, _indicesPreference);
                TableInfo _existingPreference = TableInfo.read(db, "Preference");
                if (!_infoPreference.equals(_existingPreference)) {
                    return new ValidationResult(("Preference(androidx.work.impl.model.Preference).\n"
                            + " Expected:\n" + _infoPreference + "\n"
                            + " Found:\n" + _existingPreference), false);
                }
                // Reached only when all seven WorkManager tables match. room_master_table is not
                // compared here.
                return new ValidationResult(null, true);
            */
            default:
                // Capacity 17 equals the number of cutegory_list columns. Only tempid has key
                // position 1.
                HashMap _columnsContact = new HashMap(17);
                _columnsContact.put("tempid", new TableInfo.Column("tempid", "INTEGER", true, 1, null, 1));
                _columnsContact.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsContact.put("contact_name", new TableInfo.Column("contact_name", "TEXT", false, 0, null, 1));
                _columnsContact.put("contact_last_name", new TableInfo.Column("contact_last_name", "TEXT", false, 0, null, 1));
                _columnsContact.put("contact_number", new TableInfo.Column("contact_number", "TEXT", false, 0, null, 1));
                _columnsContact.put("todaydate", new TableInfo.Column("todaydate", "INTEGER", false, 0, null, 1));
                _columnsContact.put("rangetime", new TableInfo.Column("rangetime", "INTEGER", false, 0, null, 1));
                _columnsContact.put("contact_email", new TableInfo.Column("contact_email", "TEXT", false, 0, null, 1));
                _columnsContact.put("ToFav", new TableInfo.Column("ToFav", "TEXT", false, 0, null, 1));
                _columnsContact.put("profile_Image", new TableInfo.Column("profile_Image", "TEXT", false, 0, null, 1));
                _columnsContact.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, 1));
                _columnsContact.put("title_name", new TableInfo.Column("title_name", "TEXT", false, 0, null, 1));
                _columnsContact.put("background_color", new TableInfo.Column("background_color", "INTEGER", true, 0, null, 1));
                _columnsContact.put("account_details", new TableInfo.Column("account_details", "TEXT", false, 0, null, 1));
                _columnsContact.put("is_Bin", new TableInfo.Column("is_Bin", "INTEGER", true, 0, null, 1));
                _columnsContact.put("start_bin_date", new TableInfo.Column("start_bin_date", "TEXT", false, 0, null, 1));
                _columnsContact.put("end_bin_date", new TableInfo.Column("end_bin_date", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysContact = new HashSet(0);
                HashSet _indicesContact = new HashSet(0);
                // The contacts tables declare no foreign keys or indices, so both sets stay empty
                // for every table in this branch.
                TableInfo _infoContact = new TableInfo("cutegory_list", _columnsContact, _foreignKeysContact, _indicesContact);
                TableInfo _existingContact = TableInfo.read(db, "cutegory_list");
                if (!_infoContact.equals(_existingContact)) {
                    return new ValidationResult(false, ("cutegory_list(phone.contacts.dialer.calls.model.Contact).\n"
                            + " Expected:\n" + _infoContact + "\n"
                            + " Found:\n" + _existingContact));
                }
                HashMap _columnsFavdata = new HashMap(2);
                _columnsFavdata.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFavdata.put("ToFav", new TableInfo.Column("ToFav", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysFavdata = new HashSet(0);
                HashSet _indicesFavdata = new HashSet(0);
                TableInfo _infoFavdata = new TableInfo("favdata_table", _columnsFavdata, _foreignKeysFavdata, _indicesFavdata);
                TableInfo _existingFavdata = TableInfo.read(db, "favdata_table");
                if (!_infoFavdata.equals(_existingFavdata)) {
                    return new ValidationResult(false, ("favdata_table(phone.contacts.dialer.calls.model.Favdata).\n"
                            + " Expected:\n" + _infoFavdata + "\n"
                            + " Found:\n" + _existingFavdata));
                }
                HashMap _columnsContactNameData = new HashMap(3);
                _columnsContactNameData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsContactNameData.put("contact_name", new TableInfo.Column("contact_name", "TEXT", false, 0, null, 1));
                _columnsContactNameData.put("profile_Image", new TableInfo.Column("profile_Image", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysContactNameData = new HashSet(0);
                HashSet _indicesContactNameData = new HashSet(0);
                TableInfo _infoContactNameData = new TableInfo("contactname_data", _columnsContactNameData, _foreignKeysContactNameData, _indicesContactNameData);
                TableInfo _existingContactNameData = TableInfo.read(db, "contactname_data");
                if (!_infoContactNameData.equals(_existingContactNameData)) {
                    return new ValidationResult(false, ("contactname_data(phone.contacts.dialer.calls.model.ContactNameData).\n"
                            + " Expected:\n" + _infoContactNameData + "\n"
                            + " Found:\n" + _existingContactNameData));
                }
                HashMap _columnsRecentCallLogModel = new HashMap(9);
                _columnsRecentCallLogModel.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                // recentCallId carries key position 1 while id has 0, matching PRIMARY
                // KEY(recentCallId).
                _columnsRecentCallLogModel.put("recentCallId", new TableInfo.Column("recentCallId", "INTEGER", true, 1, null, 1));
                _columnsRecentCallLogModel.put("recentCallUri", new TableInfo.Column("recentCallUri", "TEXT", false, 0, null, 1));
                _columnsRecentCallLogModel.put("recentCallName", new TableInfo.Column("recentCallName", "TEXT", false, 0, null, 1));
                _columnsRecentCallLogModel.put("recentCallNumber", new TableInfo.Column("recentCallNumber", "TEXT", false, 0, null, 1));
                _columnsRecentCallLogModel.put("recentCallType", new TableInfo.Column("recentCallType", "TEXT", false, 0, null, 1));
                _columnsRecentCallLogModel.put("recentCallDate", new TableInfo.Column("recentCallDate", "TEXT", false, 0, null, 1));
                _columnsRecentCallLogModel.put("recentCallDuration", new TableInfo.Column("recentCallDuration", "TEXT", false, 0, null, 1));
                _columnsRecentCallLogModel.put("recentCallProfile", new TableInfo.Column("recentCallProfile", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysRecentCallLogModel = new HashSet(0);
                HashSet _indicesRecentCallLogModel = new HashSet(0);
                TableInfo _infoRecentCallLogModel = new TableInfo("RecentCallLogTB", _columnsRecentCallLogModel, _foreignKeysRecentCallLogModel, _indicesRecentCallLogModel);
                TableInfo _existingRecentCallLogModel = TableInfo.read(db, "RecentCallLogTB");
                if (!_infoRecentCallLogModel.equals(_existingRecentCallLogModel)) {
                    return new ValidationResult(false, ("RecentCallLogTB(phone.contacts.dialer.calls.model.RecentCallLogModel).\n"
                            + " Expected:\n" + _infoRecentCallLogModel + "\n"
                            + " Found:\n" + _existingRecentCallLogModel));
                }
                HashMap _columnsSpeedDialModel = new HashMap(2);
                _columnsSpeedDialModel.put("dialerNumber", new TableInfo.Column("dialerNumber", "INTEGER", true, 1, null, 1));
                _columnsSpeedDialModel.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysSpeedDialModel = new HashSet(0);
                HashSet _indicesSpeedDialModel = new HashSet(0);
                TableInfo _infoSpeedDialModel = new TableInfo("SpeedDialDb", _columnsSpeedDialModel, _foreignKeysSpeedDialModel, _indicesSpeedDialModel);
                TableInfo _existingSpeedDialModel = TableInfo.read(db, "SpeedDialDb");
                if (!_infoSpeedDialModel.equals(_existingSpeedDialModel)) {
                    return new ValidationResult(false, ("SpeedDialDb(phone.contacts.dialer.calls.model.SpeedDialModel).\n"
                            + " Expected:\n" + _infoSpeedDialModel + "\n"
                            + " Found:\n" + _existingSpeedDialModel));
                }
                HashMap _columnsRingtoneDataModel = new HashMap(4);
                _columnsRingtoneDataModel.put("ringtoneName", new TableInfo.Column("ringtoneName", "TEXT", true, 1, null, 1));
                _columnsRingtoneDataModel.put("ringtoneUri", new TableInfo.Column("ringtoneUri", "TEXT", false, 0, null, 1));
                _columnsRingtoneDataModel.put("lastAddedTime", new TableInfo.Column("lastAddedTime", "INTEGER", true, 0, null, 1));
                _columnsRingtoneDataModel.put("defaultRingtone", new TableInfo.Column("defaultRingtone", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysRingtoneDataModel = new HashSet(0);
                HashSet _indicesRingtoneDataModel = new HashSet(0);
                TableInfo _infoRingtoneDataModel = new TableInfo("Ringtone_db", _columnsRingtoneDataModel, _foreignKeysRingtoneDataModel, _indicesRingtoneDataModel);
                TableInfo _existingRingtoneDataModel = TableInfo.read(db, "Ringtone_db");
                if (!_infoRingtoneDataModel.equals(_existingRingtoneDataModel)) {
                    return new ValidationResult(false, ("Ringtone_db(phone.contacts.dialer.calls.model.RingtoneDataModel).\n"
                            + " Expected:\n" + _infoRingtoneDataModel + "\n"
                            + " Found:\n" + _existingRingtoneDataModel));
                }

                // Reached only when all six contacts tables match.
                return new ValidationResult(true, null);

        }

    }
}
