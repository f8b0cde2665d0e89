package items;

/** A row of a mixed list: contact rows and date or letter headers share one adapter. */
public interface ListItem {
}
