package components;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Firebase components' LazySet (not served here): providers until resolved, then values. */
public class MultiProviderSet {
    public volatile Set values;
    public final Set providers = new HashSet();
}
