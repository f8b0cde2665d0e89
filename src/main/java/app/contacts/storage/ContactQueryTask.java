package app.contacts.storage;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import m1.c0_2;
import m1.y_2;

import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.utils.NumberConverters;

import model.ContactItem;
import app.swipe.AccountConverter;
import app.swipe.PrefsHelper;

/**
 * Runs a prepared contact query on demand. Kind 0 maps rows to ContactItem by position; any other
 * kind maps full Contact rows by column name.
 */
public final class ContactQueryTask implements Callable {
  // selects which query result mapping is used
  public final int kind;
  public final ContactDao holder;
  public final c0_2 statement;

  @Override
  public final Object call() {
    // Both branches do the same; queryContacts makes the kind distinction itself.
    switch (this.kind) {
      case 0:
        return queryContacts();
      default:
        return queryContacts();
    }
  }

  @Override
  public final void finalize() {
    // The statement is released only here, not after call(), so call() may run again while the
    // task is reachable.
    switch (this.kind) {
      case 0:
        this.statement.l();
        return;
      default:
        this.statement.l();
        return;
    }
  }

  public ContactQueryTask(ContactDao contactDao, c0_2 query, int i) {
    this.kind = i;
    this.holder = contactDao;
    this.statement = query;
  }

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
    c0_2 query = this.statement;
    ContactDao contactDao = this.holder;
    switch (i) {
      case 0: {
        // Reads by position: the query must select id, name, last name and type in that order,
        // with id and type as integers.
        Cursor cursor = DaoUtils.queryRaw((y_2) contactDao.database, query);
        try {
          // Capacity only; an empty result gives an empty list, never null.
          ArrayList arrayList = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            int itemId = cursor.getInt(0);
            String name = cursor.isNull(1) ? null : cursor.getString(1);
            ContactItem contactItem = new ContactItem(itemId, name);
            contactItem.lastName = cursor.isNull(2) ? null : cursor.getString(2);
            contactItem.type = cursor.getInt(3);
            arrayList.add(contactItem);
          }
          return arrayList;
        } finally {
          // The cursor closes even when a row fails to map.
          cursor.close();
        }
      }
      default: {
        Cursor cursor = DaoUtils.queryRaw((y_2) contactDao.database, query);
        try {
          // Indices are resolved once by column name, so column order in the query does not matter
          // here.
          tempidIndex = kc.d_2.k(cursor, "tempid");
          idIndex = kc.d_2.k(cursor, "id");
          nameIndex = kc.d_2.k(cursor, "contact_name");
          lastNameIndex = kc.d_2.k(cursor, "contact_last_name");
          numberIndex = kc.d_2.k(cursor, "contact_number");
          dateIndex = kc.d_2.k(cursor, "todaydate");
          rangetimeIndex = kc.d_2.k(cursor, "rangetime");
          emailIndex = kc.d_2.k(cursor, "contact_email");
          favIndex = kc.d_2.k(cursor, "ToFav");
          profileImageIndex = kc.d_2.k(cursor, "profile_Image");
          companyNameIndex = kc.d_2.k(cursor, "company_name");
          titleNameIndex = kc.d_2.k(cursor, "title_name");
          bgColorIndex = kc.d_2.k(cursor, "background_color");
          accountIndex = kc.d_2.k(cursor, "account_details");
          binIndex = kc.d_2.k(cursor, "is_Bin");
          startBinDateIndex = kc.d_2.k(cursor, "start_bin_date");
          int endBinDateIndex = kc.d_2.k(cursor, "end_bin_date");
          ArrayList arrayList = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            Contact contact = new Contact();
            // tempid, id and background_color are read without a NULL check, so these columns are
            // taken as non-NULL.
            contact.setTempid(cursor.getInt(tempidIndex));
            contact.setId(cursor.getInt(idIndex));
            contact.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
            contact.setLastName(cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex));
            // Numbers and emails are stored as one string each and decoded with NumberConverters;
            // ContactWriteAdapter encodes them with fromArrayList.
            contact.setNumber(NumberConverters.fromString(cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex)));
            // todaydate holds epoch milliseconds; a NULL column reaches toDate as null.
            Long dateMillis = cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex));
            contact.setDate(PrefsHelper.toDate(dateMillis));
            contact.setRangetime(cursor.isNull(rangetimeIndex) ? null : Long.valueOf(cursor.getLong(rangetimeIndex)));
            contact.setEmail(NumberConverters.fromString(cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex)));
            contact.setFav(cursor.isNull(favIndex) ? null : cursor.getString(favIndex));
            contact.setProfileImage(cursor.isNull(profileImageIndex) ? null : cursor.getString(profileImageIndex));
            contact.setCompanyName(cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex));
            contact.setTitleName(cursor.isNull(titleNameIndex) ? null : cursor.getString(titleNameIndex));
            contact.setBgColor(cursor.getInt(bgColorIndex));
            contact.setAccountItem(AccountConverter.toAccountItem(cursor.isNull(accountIndex) ? null : cursor.getString(accountIndex)));
            // Any non-zero is_Bin counts as binned: 1 or 2 give true, 0 gives false.
            if (cursor.getInt(binIndex) != 0) {
              inBin = true;
            } else {
              inBin = false;
            }
            contact.setBin(inBin);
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
