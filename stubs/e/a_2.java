package e;

/** Stand-in for an unidentified library holder: u what it holds; compile-only, never made at run time. */
public class a_2 {
    public Object u;
}
