/*
 * Pairs a value string with a label; Contact stores both its phone numbers and its emails as lists
 * of these, and there is no no-argument constructor.
 */
package phone.contacts.dialer.calls.model;

import androidx.annotation.Keep;

@Keep
public class ContactNumber {
    private String userNumber;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private String label;

    public ContactNumber(String userNumber, String label) {
        this.userNumber = userNumber;
        this.label = label;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}
