package com.google.firebase.messaging;

/** Stand-in for Firebase Messaging's FirebaseMessaging (not served here). There is no messaging server: sync tasks are dropped. */
public class FirebaseMessaging {
    /** enqueueTaskWithDelaySeconds: nothing to sync with. */
    public static void b(ads.core.rt task, long delaySeconds) {
    }
}
