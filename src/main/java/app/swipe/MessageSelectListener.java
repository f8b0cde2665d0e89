package app.swipe;

/** Told which quick-reply message row was tapped. */
public interface MessageSelectListener {
    void onMessageSelected(String message);
}
