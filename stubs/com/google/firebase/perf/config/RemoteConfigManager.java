package com.google.firebase.perf.config;

/** Stand-in for Firebase Performance's RemoteConfigManager (not served here); a type only. */
public abstract class RemoteConfigManager {
}
