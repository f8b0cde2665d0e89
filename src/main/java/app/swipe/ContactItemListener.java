package app.swipe;

/** The contact editor, which the number rows hand their edits and removals to (they call it directly). */
public interface ContactItemListener {
}
