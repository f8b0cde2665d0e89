package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

import components.LazyProvider;

/** Stand-in for Firebase's ExecutorsRegistrar (not served here): its background (a), lite (b) and blocking (c) executors, made when first asked for. */
public class ExecutorsRegistrar {
    public static final LazyProvider a = new LazyProvider(() -> Executors.newScheduledThreadPool(1));
    public static final LazyProvider b = new LazyProvider(() -> Executors.newScheduledThreadPool(1));
    public static final LazyProvider c = new LazyProvider(() -> Executors.newScheduledThreadPool(1));
}
