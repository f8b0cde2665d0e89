package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' VideoController (not served here); a(x) (internal in the SDK) takes the remote controller, none here. */
public class VideoController {
    public l4.x1_2 remote;

    public final void a(l4.x1_2 controller) {
        remote = controller;
    }
}
