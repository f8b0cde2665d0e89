/*
 * Describes one ringtone by name, URI string, a long last-added time and an int defaultRingtone
 * value, all changeable through setters.
 */
package phone.contacts.dialer.calls.model;

import androidx.annotation.Keep;

@Keep
public class RingtoneDataModel {

    private String ringtoneUri;
    private String ringtoneName;
    private long lastAddedTime;
    /**
     * Held as an int, not a boolean; this class places no limit on its value.
     */
    private int defaultRingtone;

    /**
     * Takes the name before the URI, the reverse of the field order; both are Strings, so swapping
     * them compiles and silently stores each in the other's field.
     */
    public RingtoneDataModel(String ringtoneName, String ringtoneUri, long lastAddedTime, int defaultRingtone) {
        this.ringtoneName = ringtoneName;
        this.ringtoneUri = ringtoneUri;
        this.lastAddedTime = lastAddedTime;
        this.defaultRingtone = defaultRingtone;

    }

    public int getDefaultRingtone() {
        return defaultRingtone;
    }

    public void setDefaultRingtone(int defaultRingtone) {
        this.defaultRingtone = defaultRingtone;
    }

    public String getRingtoneUri() {
        return ringtoneUri;
    }

    public void setRingtoneUri(String ringtoneUri) {
        this.ringtoneUri = ringtoneUri;
    }

    public String getRingtoneName() {
        return ringtoneName;
    }

    public void setRingtoneName(String ringtoneName) {
        this.ringtoneName = ringtoneName;
    }

    public long getLastAddedTime() {
        return lastAddedTime;
    }

    public void setLastAddedTime(long lastAddedTime) {
        this.lastAddedTime = lastAddedTime;
    }
}
