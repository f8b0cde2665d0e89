package db;

/** Stand-in for an unidentified library holder R8 merged into DispatchTask (kind 16; never made): b its flag. */
public class b_2 {
    public boolean b;

    public void a() {
    }
}
