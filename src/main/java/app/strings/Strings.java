package app.strings;

/**
 * The app's hidden strings: each is kept as a number. Its table is not in the tree, so a number is not
 * decoded; its own text stands in for the string, which keeps every key distinct.
 */
public final class Strings {

    private Strings() {
    }

    public static String decode(long id) {
        return Long.toString(id);
    }
}
