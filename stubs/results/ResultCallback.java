package results;

/** Stand-in for an unserved SDK's dismiss callback (probably the consent form's OnConsentFormDismissedListener). */
public interface ResultCallback {
    void dismissDialog(Object result);
}
