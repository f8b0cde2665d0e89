package app.contacts.storage;

import android.database.Cursor;

import m1.c0_2;
import m1.y_2;

public final class PreferenceDao {

  public final y_2 database;
  public final k2.a_2 insertionAdapter;

  public PreferenceDao(y_2 roomDatabase, int i) {
    // Any i other than 1 takes this branch.
    if (i != 1) {
      this.database = roomDatabase;
      this.insertionAdapter = new k2.a_2(this, roomDatabase, 8);
    } else {
      this.database = roomDatabase;
      this.insertionAdapter = new k2.a_2(this,  roomDatabase, 1);
    }
  }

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
}
