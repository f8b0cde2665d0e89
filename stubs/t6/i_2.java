package t6;

/** Stand-in for Material's NavigationBarView.OnItemSelectedListener; compile-only, never made at run time. */
public interface i_2 {
}
