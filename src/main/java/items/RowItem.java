package items;

/** A list row; ValueRowItem carries its text. */
public class RowItem implements ListItem {
}
