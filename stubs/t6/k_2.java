package t6;

/** Stand-in for Material's NavigationBarView: x its item-selected listener; compile-only, never made at run time. */
public class k_2 {
    public static int y;
    public i_2 x;
}
