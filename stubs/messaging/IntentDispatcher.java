package messaging;

import android.content.Intent;

/** Stand-in for Firebase Messaging's intent handler (not served here). No messages arrive here; an intent is dropped. */
public class IntentDispatcher {
    public static void dispatch(Intent intent) {
    }
}
