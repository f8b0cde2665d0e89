package n4;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a Google Mobile Ads internal broadcast hub (not served here): x maps each receiver to its filter. */
public class b0_2 {
    public final Map x = new HashMap();
}
