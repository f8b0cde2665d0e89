package k;

/** Stand-in for AppCompat's MenuItemImpl; compile-only, never made at run time. */
public class q_2 {
}
