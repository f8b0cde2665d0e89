package e4;

/** Stand-in for Google Mobile Ads' AdRequest (not served here): built from its Builder, carries nothing; a its internal request (read only by AdapterWrapper, never set). */
public class e_2 {
    public final s9.c_2 builder;
    public Object a;

    public e_2(s9.c_2 builder) {
        this.builder = builder;
    }
}
