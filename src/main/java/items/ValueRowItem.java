package items;

/** A list row with one text value. */
public class ValueRowItem extends RowItem {
    public final String value;

    public ValueRowItem(String value) {
        this.value = value;
    }
}
