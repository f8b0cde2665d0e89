/*
 * Supplies the SQL text for two shared updates on RecentCallLogTB, chosen by kind.
 */
package app.contacts.storage;

import phone.contacts.dialer.calls.database.Databasehelper;

public final class RecentCallSqlStatement extends androidx.room.SharedSQLiteStatement {
  // selects which statement n() returns
  public final int kind;

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        // Renames only the newest call for a URI; the URI is bound twice, at positions 2 and 3.
        return "UPDATE RecentCallLogTB SET recentCallName = ? WHERE recentCallUri = ?  AND recentCallDate = (SELECT MAX(recentCallDate) FROM RecentCallLogTB WHERE recentCallUri = ? )";
      default:
        // Sets the name at 1 and the profile at 2 on every row whose URI is bound at 3.
        return "UPDATE RecentCallLogTB SET recentCallName = ?,recentCallProfile = ? WHERE recentCallUri = ?";
    }
  }

  public RecentCallSqlStatement(Databasehelper databasehelper, int i) {
    super(databasehelper);
    this.kind = i;
  }
}
