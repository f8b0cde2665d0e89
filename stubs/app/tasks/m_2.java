package app.tasks;

/** Stand-in for an unidentified library class R8 merged into DispatchTask (kind 1; never made). */
public class m_2 {
    public static void b(m_2 target) {
    }
}
