package data;

import items.AccountItem;

/** A contact row of the move-contacts list, read from cutegory_list. */
public class ContactEntity {
    public int id;
    public String contactName;
    public String contactProfileImage;
    public int backgroundColor;
    public AccountItem accountItem;
}
