package app.intent;

import android.content.Intent;

/** Stand-in for Firebase Messaging's EnhancedIntentService (not served here): handle = handleIntent; no messages arrive. */
public class IntentHandler {
    public static final int DEFAULT_FLAG = 0;

    public void handle(Intent intent) {
    }
}
