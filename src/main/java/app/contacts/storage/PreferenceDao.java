package app.contacts.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import binding.DaoBinding;

public final class PreferenceDao {

  public final RoomDatabase database;
  public final DaoBinding insertionAdapter;

  public PreferenceDao(RoomDatabase roomDatabase, int i) {
    // Any i other than 1 takes this branch.
    if (i != 1) {
      this.database = roomDatabase;
      this.insertionAdapter = new DaoBinding(this, roomDatabase, 8);
    } else {
      this.database = roomDatabase;
      this.insertionAdapter = new DaoBinding(this,  roomDatabase, 1);
    }
  }

  /* WorkManager's Preference table, not in this database: nothing calls it, so it stays as text.
  public final Long getPreferenceValue(String str) {
    c0_2 query = c0_2.d(1, "SELECT long_value FROM Preference where `key`=?");
    query.h(1, str);
    y_2 roomDatabase = this.database;
    roomDatabase.b();
    Cursor cursor = DaoUtils.queryRaw(roomDatabase, query);
    try {
      // Null both when the key has no row and when its long_value is NULL; only the first row
      // counts.
      Long value = cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
      cursor.close();
      query.l();
      return value;
    } catch (Throwable error) {
      cursor.close();
      query.l();
      throw error;
    }
  }
  */
}
