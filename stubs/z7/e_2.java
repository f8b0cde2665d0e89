package z7;

/** Stand-in for an unidentified library holder R8 merged into DispatchTask (kind 15; never made): u its cb.g_2. */
public class e_2 {
    public Object u;
}
