package phone.contacts.dialer.calls.model;

import java.io.Serializable;

/**
 * Only id, name and accountName can change after construction; all other fields are final.
 */
public class RecentCallLogModel implements Serializable {
    public long id;
    public final long date;
    public final String number;
    public String name;
    public final String type;
    public final String duration;
    public final String photoUri;
    public final String countryIso;
    public String accountName;

    /**
     * id is not set here and starts at 0 until it is assigned.
     */
    public RecentCallLogModel(long date, String number, String name, String type, String duration, String photoUri, String countryIso, String accountName) {
        this.date = date;
        this.number = number;
        this.name = name;
        this.type = type;
        this.duration = duration;
        this.photoUri = photoUri;
        this.countryIso = countryIso;
        this.accountName = accountName;
    }
}
