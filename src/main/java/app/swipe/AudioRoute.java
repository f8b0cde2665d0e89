package app.swipe;

import android.telecom.CallAudioState;

/** The call's audio routes, each with its CallAudioState route bit. */
public enum AudioRoute {
    EARPIECE(CallAudioState.ROUTE_EARPIECE),
    BLUETOOTH(CallAudioState.ROUTE_BLUETOOTH),
    WIRED_HEADSET(CallAudioState.ROUTE_WIRED_HEADSET),
    SPEAKER(CallAudioState.ROUTE_SPEAKER);

    public final int route;

    AudioRoute(int route) {
        this.route = route;
    }
}
