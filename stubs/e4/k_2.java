package e4;

/** Stand-in for Google Mobile Ads' LoadAdError (not served here): the error every ad request ends with. */
public class k_2 {
    /** AdRequest.ERROR_CODE_NO_FILL: no ad was returned. */
    public static final int NO_FILL = 3;

    public final int code;
    public final String message;

    public k_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
