/*
 * The single shared instance stands for having no call to show.
 */
package app.swipe;

import callstate.CallDisplayState;

/** No call to show. */
public final class CallState extends CallDisplayState {

    public static final CallState INSTANCE = new CallState();

    private CallState() {
    }
}
