/*
 * Supplies the SQL text for four shared statements on cutegory_list, chosen by kind at
 * construction.
 */
package app.contacts.storage;

import phone.contacts.dialer.calls.database.Databasehelper;

public final class ContactSqlStatement extends androidx.room.SharedSQLiteStatement {
  // selects which statement n() returns
  public final int kind;

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        // Binds the favourite value at 1 and the row id at 2. Kind 1 below uses the same order
        // with the email.
        return "UPDATE cutegory_list SET ToFav = ? WHERE id = ?";
      case 1:
        return "UPDATE cutegory_list SET contact_email = ? WHERE id = ?";
      case 2:
        return "DELETE  from cutegory_list where id = ? ";
      default:
        // Deletes only binned rows whose end_bin_date is below the single bound value.
        return "DELETE FROM cutegory_list WHERE is_Bin = 1 AND end_bin_date < ?";
    }
  }

  public ContactSqlStatement(Databasehelper databasehelper, int i) {
    super(databasehelper);
    this.kind = i;
  }
}
