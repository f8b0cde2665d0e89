package m5;

/** Stand-in for Play services' app set ID client: b the fallback client; compile-only, never made at run time. */
public class i_2 {
    public Fallback b;

    /** The fallback client: a asks it for the ID. */
    public interface Fallback {
        Object a();
    }
}
