package callstate;

/**
 * What the call screen shows: no call (app.swipe.CallState), one call (app.swipe.ActiveCallHolder) or
 * an active call with another on hold (app.swipe.SingleCallState).
 */
public abstract class CallDisplayState {
}
