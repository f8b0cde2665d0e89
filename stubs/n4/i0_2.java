package n4;

/** Stand-in for a Google Mobile Ads internal screen-state watcher (not served here): c = the screen is on and unlocked. */
public class i0_2 {
    public boolean c;
}
