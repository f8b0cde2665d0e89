package app.swipe;

/** The block list screen, which blocks a number the user chose. */
public interface BlockListener {
    void blockNumber(String number);
}
