package items;

/**
 * An account a contact is stored in. Gson writes it into cutegory_list.account_details, so the
 * field names are the JSON keys. type is "com.google", "com.android.localphone", or a SIM type.
 */
public class AccountItem {
    public String name;
    public String type;

    public AccountItem(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
