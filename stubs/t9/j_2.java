package t9;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase Remote Config's RemoteConfigComponent (not served here): a(namespace) = get, one config per namespace. */
public class j_2 {
    private final Map<String, b_2> configs = new HashMap<>();

    public final synchronized b_2 a(String namespace) {
        b_2 config = configs.get(namespace);
        if (config == null) {
            config = new b_2();
            configs.put(namespace, config);
        }
        return config;
    }
}
