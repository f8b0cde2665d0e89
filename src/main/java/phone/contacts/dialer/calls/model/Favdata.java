/*
 * Pairs an int id with a favourite marker string; the no-argument constructor leaves id 0 and Fav
 * null until the setters run.
 */
package phone.contacts.dialer.calls.model;

import androidx.annotation.Keep;

@Keep
public class Favdata {

    int id;

    private String Fav;
    public Favdata(int id, String fav) {
        this.id = id;
        Fav = fav;
    }

    public Favdata() {
    }

    public String getFav() {
        return Fav;
    }

    public void setFav(String fav) {
        Fav = fav;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
