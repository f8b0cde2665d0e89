package app.swipe;

import android.telecom.Call;

import callstate.CallDisplayState;

/** One call to show (a single call, or the conference call). */
public final class ActiveCallHolder extends CallDisplayState {

    public final Call call;

    public ActiveCallHolder(Call call) {
        this.call = call;
    }
}
