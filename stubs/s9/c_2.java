package s9;

/** Stand-in for Google Mobile Ads' AdRequest.Builder (not served here); the int is the merged class's kind (17). */
public class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
