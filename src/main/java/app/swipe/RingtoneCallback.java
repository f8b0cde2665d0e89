package app.swipe;

/** The ringtone screen, which the ringtone rows hand the chosen tone to (they call it directly). */
public interface RingtoneCallback {
}
