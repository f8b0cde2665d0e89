/*
 * Carries one recent call's details as plain public fields; Serializable lets the whole object be
 * written into a Bundle or Intent extra.
 */
package phone.contacts.dialer.calls.model;

import java.io.Serializable;

/**
 * One field per RecentCallLogTB column. Only id, recentCallName and recentCallProfile can change
 * after construction; all other fields are final.
 */
public class RecentCallLogModel implements Serializable {
    /**
     * Not set by the constructor, so it stays 0 until a caller assigns it; recentCallId is a
     * separate value passed at construction.
     */
    public long id;
    public final long recentCallId;
    public final String recentCallUri;
    public String recentCallName;
    public final String recentCallNumber;
    public final String recentCallType;
    public final String recentCallDate;
    public final String recentCallDuration;
    public String recentCallProfile;

    /**
     * Every argument except the primitive recentCallId may be null, and none is checked.
     */
    public RecentCallLogModel(long recentCallId, String recentCallUri, String recentCallName, String recentCallNumber, String recentCallType, String recentCallDate, String recentCallDuration, String recentCallProfile) {
        this.recentCallId = recentCallId;
        this.recentCallUri = recentCallUri;
        this.recentCallName = recentCallName;
        this.recentCallNumber = recentCallNumber;
        this.recentCallType = recentCallType;
        this.recentCallDate = recentCallDate;
        this.recentCallDuration = recentCallDuration;
        this.recentCallProfile = recentCallProfile;
    }
}
