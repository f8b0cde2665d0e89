/*
 * Holds a single CallScreenActivity reference in a final field that is set once at construction.
 */
package app.ui.actions;

import phone.contacts.dialer.calls.activity.CallScreenActivity;

public final class CallScreenHolder {

    public final CallScreenActivity activity;

    public CallScreenHolder(CallScreenActivity activity) {
        this.activity = activity;
    }
}
