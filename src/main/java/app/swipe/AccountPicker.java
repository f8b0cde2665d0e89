package app.swipe;

import items.AccountItem;

/** Told which account the user picked in an account list. */
public interface AccountPicker {
    void onAccountSelected(AccountItem item);
}
