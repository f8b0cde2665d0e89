package callcontrol;

import android.telecom.Call;
import android.telecom.VideoProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.swipe.ActiveCallHolder;
import app.swipe.CallState;
import app.swipe.SingleCallState;
import app.ui.actions.CallScreenHolder;
import callstate.CallDisplayState;

/**
 * The calls the in-call service holds (added and removed as telecom reports them), the call the
 * screen acts on (currentCall), and the call screens listening for changes (listeners: each gets a
 * refresh on the main thread when a call changes).
 */
public final class CallManager {

    private static final CallManager INSTANCE = new CallManager();

    public final List<Call> calls = new ArrayList<>();
    /** The call the screen acts on: the active one, else the newest. */
    public Object currentCall;
    public final CopyOnWriteArraySet<CallScreenHolder> listeners = new CopyOnWriteArraySet<>();

    private final Call.Callback callback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            changed();
        }

        @Override
        public void onDetailsChanged(Call call, Call.Details details) {
            changed();
        }

        @Override
        public void onChildrenChanged(Call call, List<Call> children) {
            changed();
        }
    };

    private CallManager() {
    }

    public static CallManager getInstance() {
        return INSTANCE;
    }

    public static boolean isConference(Call call) {
        return call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE);
    }

    /** The call's Call.STATE_* value. */
    @SuppressWarnings("deprecation")
    public static int getCallState(Call call) {
        return call.getState();
    }

    public void onCallAdded(Call call) {
        calls.add(call);
        call.registerCallback(callback);
        changed();
    }

    public void onCallRemoved(Call call) {
        call.unregisterCallback(callback);
        calls.remove(call);
        changed();
    }

    public List<Call> getCalls() {
        return calls;
    }

    /** The participants of the conference call, if there is one. */
    public List<Call> getConferenceCalls() {
        for (Call call : calls) {
            if (isConference(call)) {
                return call.getChildren();
            }
        }
        return Collections.emptyList();
    }

    /** No call, one call (or the conference), or an active call with one on hold. */
    public CallDisplayState getDisplayState() {
        Call active = null;
        Call held = null;
        for (Call call : calls) {
            if (call.getParent() != null) {
                continue;
            }
            if (getCallState(call) == Call.STATE_HOLDING) {
                held = call;
            } else if (active == null) {
                active = call;
            }
        }
        if (active == null && held == null) {
            return CallState.INSTANCE;
        }
        if (active != null && held != null) {
            return new SingleCallState(active, held);
        }
        return new ActiveCallHolder(active != null ? active : held);
    }

    public void answerCall() {
        if (currentCall != null) {
            ((Call) currentCall).answer(VideoProfile.STATE_AUDIO_ONLY);
        }
    }

    /** A ringing call is rejected; any other is hung up. */
    public void endCall() {
        Call call = (Call) currentCall;
        if (call == null) {
            return;
        }
        if (getCallState(call) == Call.STATE_RINGING) {
            call.reject(false, null);
        } else {
            call.disconnect();
        }
    }

    /** The volume-up key answers a ringing call (when the user turned that setting on). */
    public void onVolumeUp() {
        Call call = (Call) currentCall;
        if (call != null && getCallState(call) == Call.STATE_RINGING) {
            answerCall();
        }
    }

    private void changed() {
        currentCall = pickCurrent();
        for (CallScreenHolder holder : listeners) {
            holder.activity.runOnUiThread(holder.activity::refreshCallUi);
        }
    }

    private Call pickCurrent() {
        Call picked = null;
        for (Call call : calls) {
            if (call.getParent() != null) {
                continue;
            }
            if (getCallState(call) == Call.STATE_ACTIVE) {
                return call;
            }
            picked = call;
        }
        return picked;
    }
}
