package app.swipe;

import com.google.gson.Gson;

import items.AccountItem;

/**
 * Room type converter of cutegory_list's account_details column: the contact's account stored as
 * its Gson JSON text.
 */
public final class AccountConverter {
    public static final Gson GSON = new Gson();

    public static AccountItem toAccountItem(String value) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(value, AccountItem.class);
    }
}
