package n1;

/** Stand-in for Room's Migration: a its start version, b its end version; compile-only, never made at run time. */
public class a_2 {
    public int a;
    public int b;
}
