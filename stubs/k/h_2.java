package k;

/** Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo: b its menu; compile-only, never made at run time. */
public class h_2 {
    public o_2 b;
}
