/*
 * Opens ProfileUpdateActivity for a recent call when its view is clicked. It sends either the
 * stored profile id or, when no profile is stored, the call's number. CHECK_INTENT_FLAG tells
 * which one was sent: 0 for the id, 1 for the number. The type given at construction picks between
 * two branches that differ in null handling and in the flags added to the intent.
 */
package app.contacts.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

public final class ProfileClickListener implements View.OnClickListener {
    public final Context context;
    public final RecentCallLogModel model;
    public final int type;

    public ProfileClickListener(Context context, RecentCallLogModel model, int i) {
        this.type = i;
        this.context = context;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        String ok;
        switch (type) {
            case 0:
                RecentCallLogModel model = this.model;
                Context context2 = this.context;
                Intent intent = new Intent(context2, ProfileUpdateActivity.class);
                // A null or blank profile means no linked contact, so the number is sent instead.
                if ((ok = model.recentCallProfile) == null || ok.trim().isEmpty()) {
                    intent.putExtra("PROFILE_INTENT_NUMBER", model.recentCallNumber);
                    intent.putExtra("CHECK_INTENT_FLAG", 1);
                } else {
                    // The untrimmed profile text is parsed, so a value such as " 12" passes the
                    // blank check but makes parseInt throw NumberFormatException.
                    intent.putExtra("PROFILE_INTENT_ID", Integer.parseInt(ok));
                    intent.putExtra("CHECK_INTENT_FLAG", 0);
                }

                intent.addFlags(1342177280);
                context2.startActivity(intent);
                break;
            default:
                RecentCallLogModel model2 = this.model;
                Context context3 = this.context;
                Intent intent2 = new Intent(context3, ProfileUpdateActivity.class);
                // Here trim runs before the null test, so a null recentCallProfile throws instead
                // of falling back to the number; only branch 0 accepts null.
                if (model2.recentCallProfile.trim().isEmpty() || (ok = model2.recentCallProfile) == null) {
                    intent2.putExtra("PROFILE_INTENT_NUMBER", model2.recentCallNumber);
                    intent2.putExtra("CHECK_INTENT_FLAG", 1);
                } else {
                    intent2.putExtra("PROFILE_INTENT_ID", Integer.parseInt(ok));
                    intent2.putExtra("CHECK_INTENT_FLAG", 0);
                }

                intent2.addFlags(268435456);
                context3.startActivity(intent2);
                break;

        }
    }
}
