package y8;

/** Stand-in for an unidentified library class R8 merged into DispatchTask (kind 12; never made). */
public class c_2 {
    public void a(boolean value) {
    }
}
