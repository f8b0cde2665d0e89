/*
 * Handles click actions for the in-call screen and the contact search, chosen by the kind given at
 * construction. The call actions work on the call list and the current call held by the
 * CallManager singleton. The other kinds either do nothing or clear the search field.
 */
package app.contacts.ui;

import android.telecom.Call;
import android.view.View;

import java.util.Iterator;
import java.util.List;

import callcontrol.CallManager;
import app.dialer.ui.ContactsFragment;

public final class CallActionListener implements View.OnClickListener {

    /**
     * 0 and 1 do nothing, 2 resumes a held call, 3 joins calls, and any other value clears the
     * search text.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            case 1:
                break;
            case 2: {
                CallManager manager = CallManager.getInstance();
                // Acts only when more than one call exists; with a single call a click does
                // nothing.
                if (((List) manager.getCalls()).size() > 1) {
                    // Resume the first call that is on hold (state 3 is Call.STATE_HOLDING)
                    Call call = null;
                    Iterator it = ((List) manager.getCalls()).iterator();
                    while (it.hasNext()) {
                        Call call2 = (Call) it.next();
                        if (CallManager.getCallState(call2) == 3) {
                            call = call2;
                            break;
                        }
                    }
                    if (call != null) {
                        call.unhold();
                        return;
                    }
                    return;

                }
                return;
            }
            case 3: {
                CallManager manager = CallManager.getInstance();
                // Prefers conferencing with the first call the current call can join; merging an
                // existing conference is tried only when that list is empty.
                if (((Call) manager.currentCall) != null) {
                    List<Call> list = ((Call) manager.currentCall).getConferenceableCalls();
                    if (!list.isEmpty()) {
                        ((Call) manager.currentCall).conference(list.get(0));
                        return;
                    } else if (((Call) manager.currentCall).getDetails().can(Call.Details.CAPABILITY_MERGE_CONFERENCE)) {
                        ((Call) manager.currentCall).mergeConference();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            // Writes to a static field of ContactsFragment, so the fragment's search field must
            // already be set.
            default:
                // Clear the search field
                ContactsFragment.et.setText("");
                break;
        }
    }

    public CallActionListener(int kind) {
        this.kind = kind;
    }
}
