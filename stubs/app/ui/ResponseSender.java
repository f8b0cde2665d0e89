package app.ui;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase Remote Config's Personalization (not served here): the Analytics provider and the choices already logged. */
public class ResponseSender {
    public final provider.Provider analyticsProvider;
    public final Map assignments = new HashMap();

    public ResponseSender(provider.Provider analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }
}
