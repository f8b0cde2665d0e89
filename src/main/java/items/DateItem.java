package items;

/** A header row: a date in the recents lists, a letter in the contacts list. */
public class DateItem implements ListItem {
    public String text;

    public DateItem(String text) {
        this.text = text;
    }
}
