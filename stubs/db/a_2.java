package db;

/** Stand-in for an unidentified library class R8 merged into DispatchTask (kind 16; never made): a its holder. */
public class a_2 {
    public final b_2 a = new b_2();
}
