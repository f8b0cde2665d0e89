package items;

/** A contact row of the contacts and search lists: id, name, one number, photo and colour. */
public class ContactItem implements ListItem {
    public int id;
    public String name;
    public String number;
    /** Photo uri, or null for the coloured initial. */
    public String profileImage;
    public int backgroundColor;

    public ContactItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
