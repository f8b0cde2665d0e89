package messaging;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase Messaging's RequestDeduper (not served here); pending = the token requests in flight. */
public class RequestDeduper {
    public final Map pending = new HashMap();
}
