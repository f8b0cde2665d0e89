/*
 * Binds Contact objects to Room delete or update statements on the cutegory_list table, matching
 * rows by tempid. Room calls createQuery() to get the SQL and bind() for each entity, which
 * forwards to bindContact(). kind chooses between a delete with one placeholder and an update that
 * rewrites all seventeen columns. Placeholder numbers in bindContact must follow the column order
 * in the update text, with the tempid key bound last.
 */
package app.contacts.storage;

import com.google.gson.Gson;

import java.util.Date;

import androidx.room.EntityDeletionOrUpdateAdapter;

import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.utils.NumberConverters;

import items.AccountItem;
import app.swipe.AccountConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * kind is fixed in the constructor, so one instance always produces the same statement and
 * binding.
 */
public final class ContactWriteAdapter extends EntityDeletionOrUpdateAdapter {
  // 0 binds the delete statement, any other value the update statement
  public final int kind;

  @Override
  public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
    switch (this.kind) {
      case 0:
        // obj must be a Contact; any other type fails here with ClassCastException.
        bindContact(sqlStatement, (Contact) obj);
        return;
      default:
        bindContact(sqlStatement, (Contact) obj);
        return;
    }
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        // Only position 1 exists here, and it gets the contact's tempid.
        return "DELETE FROM `cutegory_list` WHERE `tempid` = ?";
      default:
        // OR ABORT stops just this statement with an error on a constraint violation.
        return "UPDATE OR ABORT `cutegory_list` SET `tempid` = ?,`id` = ?,`contact_name` = ?,`contact_last_name` = ?,`contact_number` = ?,`todaydate` = ?,`rangetime` = ?,`contact_email` = ?,`ToFav` = ?,`profile_Image` = ?,`company_name` = ?,`title_name` = ?,`background_color` = ?,`account_details` = ?,`is_Bin` = ?,`start_bin_date` = ?,`end_bin_date` = ? WHERE `tempid` = ?";
    }
  }

  public final void bindContact(SupportSQLiteStatement sqlStatement, Contact contact) {
    String json = null;
    Long l;
    String numbers;
    String emails;
    int i = this.kind;
    String str = null;
    switch (i) {
      case 0:
        sqlStatement.bindLong(1, contact.getTempid());
        return;
      default:
        // tempid goes to position 1 and again to 18. The row keeps its key, and the WHERE clause
        // finds the existing row.
        sqlStatement.bindLong(1, contact.getTempid());
        sqlStatement.bindLong(2, contact.getId());
        if (contact.getName() == null) {
          sqlStatement.bindNull(3);
        } else {
          sqlStatement.bindString(3, contact.getName());
        }
        if (contact.getLastName() == null) {
          sqlStatement.bindNull(4);
        } else {
          sqlStatement.bindString(4, contact.getLastName());
        }
        // The number list becomes one string through NumberConverters. A null result binds NULL at
        // 5.
        numbers = NumberConverters.fromArrayList(contact.getNumber());
        if (numbers == null) {
          sqlStatement.bindNull(5);
        } else {
          sqlStatement.bindString(5, numbers);
        }
        // The Date is stored as epoch milliseconds. For example, a Date 1.5 seconds after the
        // epoch binds 1500, and a null date binds NULL.
        Date date = contact.getDate();
        if (date == null) {
          l = null;
        } else {
          l = Long.valueOf(date.getTime());
        }
        if (l == null) {
          sqlStatement.bindNull(6);
        } else {
          sqlStatement.bindLong(6, l.longValue());
        }
        if (contact.getRangetime() == null) {
          sqlStatement.bindNull(7);
        } else {
          // Unboxing is safe here only because the null case was handled just above.
          sqlStatement.bindLong(7, contact.getRangetime());
        }
        emails = NumberConverters.fromArrayList(contact.getEmail());
        if (emails == null) {
          sqlStatement.bindNull(8);
        } else {
          sqlStatement.bindString(8, emails);
        }
        if (contact.getFav() == null) {
          sqlStatement.bindNull(9);
        } else {
          sqlStatement.bindString(9, contact.getFav());
        }
        if (contact.getProfileImage() == null) {
          sqlStatement.bindNull(10);
        } else {
          sqlStatement.bindString(10, contact.getProfileImage());
        }
        if (contact.getCompanyName() == null) {
          sqlStatement.bindNull(11);
        } else {
          sqlStatement.bindString(11, contact.getCompanyName());
        }
        if (contact.getTitleName() == null) {
          sqlStatement.bindNull(12);
        } else {
          sqlStatement.bindString(12, contact.getTitleName());
        }
        // The background colour has no null path and is always bound as a number.
        sqlStatement.bindLong(13, contact.getBgColor());
        // A null account leaves json as null, so position 14 gets NULL. Otherwise Gson serialises
        // the item to text.
        AccountItem accountItem = contact.getAccountItem();
        if (accountItem == null) {
          Gson gson = AccountConverter.GSON;
        } else {
          json = AccountConverter.GSON.toJson(accountItem);
        }
        if (json == null) {
          sqlStatement.bindNull(14);
        } else {
          sqlStatement.bindString(14, json);
        }
        // Stored as 1 or 0. The query task reads any non-zero value as binned.
        sqlStatement.bindLong(15, contact.isBin() ? 1L : 0L);
        if (contact.getStartBinDate() == null) {
          sqlStatement.bindNull(16);
        } else {
          sqlStatement.bindString(16, contact.getStartBinDate());
        }
        if (contact.getEndBinDate() != null) {
          str = contact.getEndBinDate();
        }
        if (str == null) {
          sqlStatement.bindNull(17);
        } else {
          sqlStatement.bindString(17, str);
        }
        // The WHERE key uses the same tempid bound at position 1.
        sqlStatement.bindLong(18, contact.getTempid());
        return;
    }
  }

  public ContactWriteAdapter(Databasehelper databasehelper, int i) {
    super(databasehelper);
    this.kind = i;
  }
}
