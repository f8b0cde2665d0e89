package items;

/** A row of the block list: primary is the contact name (or the unknown-number text), secondary the number. */
public class BlockedNumberItem {
    public String primary;
    public String secondary;

    public BlockedNumberItem(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
