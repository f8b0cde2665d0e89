package e4;

import java.util.List;

/**
 * Stand-in for Google Mobile Ads' RequestConfiguration (not served here): a child-directed tag, an
 * under-age tag (-1 = unspecified each), a rating and the test device ids.
 */
public class o_2 {
    public final int a;
    public final int b;
    public final String rating;
    public final List<String> testDeviceIds;

    public o_2(int childDirected, int underAge, String rating, List<String> testDeviceIds) {
        this.a = childDirected;
        this.b = underAge;
        this.rating = rating;
        this.testDeviceIds = testDeviceIds;
    }
}
