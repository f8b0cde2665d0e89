/*
 * Links a dialerNumber to a contact id.
 */
package phone.contacts.dialer.calls.model;

import androidx.annotation.Keep;

@Keep
public class SpeedDialModel {

    private int dialerNumber;
    private int contactId;

    /**
     * Both parameters are int, so passing contactId first still compiles and silently swaps
     * dialerNumber and contactId.
     */
    public SpeedDialModel(int dialerNumber, int contactId) {
        this.dialerNumber = dialerNumber;
        this.contactId = contactId;
    }

    public int getDialerNumber() {
        return dialerNumber;
    }

    public void setDialerNumber(int dialerNumber) {
        this.dialerNumber = dialerNumber;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }
}
