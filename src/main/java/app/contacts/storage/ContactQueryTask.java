/*
 * Runs a prepared Room query against the contact DAO's database and turns each result row into a
 * model object, returning them as an ArrayList. The constructor fixes the DAO, the query and a
 * kind. call() reads rows through queryContacts(), which picks the row mapping from kind.
 * finalize() hands the query back through release() once the task object is collected. Kind 0
 * builds small ContactItem entries from four positional columns, and any other kind builds full
 * Contact objects by column name. The cursor is closed on every path, including when a column
 * lookup throws.
 */
package app.contacts.storage;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.utils.NumberConverters;

import items.ContactItem;
import app.swipe.AccountConverter;
import app.swipe.PrefsHelper;

/**
 * Raw Callable, so call() returns Object; every branch returns the ArrayList built by
 * queryContacts().
 */
public final class ContactQueryTask implements Callable {
  // selects which query result mapping is used
  public final int kind;
  /**
   * The DAO's database field supplies the RoomDatabase that each run uses.
   */
  public final ContactDao holder;
  /**
   * The query's arguments are already bound. It is not released after a run, so call() can run it
   * again, and it is released only in finalize().
   */
  public final RoomSQLiteQuery statement;

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0:
        return queryContacts();
      default:
        return queryContacts();
    }
  }

  @Override
  public final void finalize() {
    switch (this.kind) {
      case 0:
        this.statement.release();
        return;
      default:
        this.statement.release();
        return;
    }
  }

  public ContactQueryTask(ContactDao contactDao, RoomSQLiteQuery query, int i) {
    this.kind = i;
    this.holder = contactDao;
    this.statement = query;
  }

  /**
   * Builds a new list on each call, sized from cursor.getCount(). An empty result gives an empty
   * list, never null.
   */
  public final ArrayList queryContacts() {
    int tempidIndex;
    int idIndex;
    int nameIndex;
    int lastNameIndex;
    int numberIndex;
    int dateIndex;
    int rangetimeIndex;
    int emailIndex;
    int favIndex;
    int profileImageIndex;
    int companyNameIndex;
    int titleNameIndex;
    int bgColorIndex;
    int accountIndex;
    int binIndex;
    int startBinDateIndex;
    boolean inBin;
    int i = this.kind;
    RoomSQLiteQuery query = this.statement;
    ContactDao contactDao = this.holder;
    switch (i) {
      case 0: {
        // false skips copying the cursor into memory, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query((RoomDatabase) contactDao.database, query, false, null);
        try {
          // Reads go by position, so the query must select the item id, name, profile image and
          // background colour as its first four columns, in that order.
          ArrayList arrayList = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            int itemId = cursor.getInt(0);
            String name = cursor.isNull(1) ? null : cursor.getString(1);
            ContactItem contactItem = new ContactItem(itemId, name);
            contactItem.profileImage = cursor.isNull(2) ? null : cursor.getString(2);
            // Android's SQLite cursors return 0 from getInt for a NULL column, so a missing colour
            // becomes 0 rather than an error.
            contactItem.backgroundColor = cursor.getInt(3);
            arrayList.add(contactItem);
          }
          return arrayList;
        } finally {
          cursor.close();
        }
      }
      default: {
        Cursor cursor = DBUtil.query((RoomDatabase) contactDao.database, query, false, null);
        try {
          // Each lookup throws IllegalArgumentException when the query lacks that column, so the
          // select list must hold all seventeen columns, in any order. The finally block still
          // closes the cursor.
          tempidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tempid");
          idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_name");
          lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_last_name");
          numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_number");
          dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "todaydate");
          rangetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rangetime");
          emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_email");
          favIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ToFav");
          profileImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_Image");
          companyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "company_name");
          titleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_name");
          bgColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_color");
          accountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_details");
          binIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_Bin");
          startBinDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_bin_date");
          int endBinDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_bin_date");
          ArrayList arrayList = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            Contact contact = new Contact();
            contact.setTempid(cursor.getInt(tempidIndex));
            contact.setId(cursor.getInt(idIndex));
            contact.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
            contact.setLastName(cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex));
            // The number column holds one string, which the write adapter produces with
            // NumberConverters.fromArrayList. A NULL column is passed on as null.
            contact.setNumber(NumberConverters.fromString(cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex)));
            // todaydate holds epoch milliseconds, because the write adapter binds Date.getTime().
            // NULL stays null when passed to PrefsHelper.toDate.
            Long dateMillis = cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex));
            contact.setDate(PrefsHelper.toDate(dateMillis));
            // rangetime is kept as a boxed Long, so NULL stays null instead of becoming 0.
            contact.setRangetime(cursor.isNull(rangetimeIndex) ? null : Long.valueOf(cursor.getLong(rangetimeIndex)));
            contact.setEmail(NumberConverters.fromString(cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex)));
            contact.setFav(cursor.isNull(favIndex) ? null : cursor.getString(favIndex));
            contact.setProfileImage(cursor.isNull(profileImageIndex) ? null : cursor.getString(profileImageIndex));
            contact.setCompanyName(cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex));
            contact.setTitleName(cursor.isNull(titleNameIndex) ? null : cursor.getString(titleNameIndex));
            contact.setBgColor(cursor.getInt(bgColorIndex));
            // account_details holds the Gson JSON written by the write adapter. toAccountItem
            // receives that raw string, or null.
            contact.setAccountItem(AccountConverter.toAccountItem(cursor.isNull(accountIndex) ? null : cursor.getString(accountIndex)));
            // Any non-zero value counts as binned. A NULL is_Bin reads as 0 and so means not
            // binned.
            if (cursor.getInt(binIndex) != 0) {
              inBin = true;
            } else {
              inBin = false;
            }
            contact.setBin(inBin);
            // Bin dates are read and kept as plain strings, with no date conversion.
            contact.setStartBinDate(cursor.isNull(startBinDateIndex) ? null : cursor.getString(startBinDateIndex));
            contact.setEndBinDate(cursor.isNull(endBinDateIndex) ? null : cursor.getString(endBinDateIndex));
            arrayList.add(contact);
          }
          return arrayList;
        } finally {
          cursor.close();
        }
      }
    }
  }
}
