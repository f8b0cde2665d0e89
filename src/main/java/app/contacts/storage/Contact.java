package app.contacts.storage;

import java.util.ArrayList;
import java.util.List;

/** One row of the contacts tab's search: a device contact with its nickname and phone numbers. */
public class Contact {

    public int id;
    public String name;
    public String nickName;
    public List<String> phones = new ArrayList<>();
    public String photoUri;

    public Contact() {
    }

    public Contact(int id, String name, String nickName, List<String> phones, String photoUri) {
        this.id = id;
        this.name = name;
        this.nickName = nickName;
        this.phones = phones;
        this.photoUri = photoUri;
    }
}
