package app.swipe;

import android.telecom.Call;

import callstate.CallDisplayState;

/** The call in progress, and another call waiting on hold. */
public final class SingleCallState extends CallDisplayState {

    public final Call activeCall;
    public final Call heldCall;

    public SingleCallState(Call activeCall, Call heldCall) {
        this.activeCall = activeCall;
        this.heldCall = heldCall;
    }
}
