/*
 * Click handler that acts only when both WRITE_CALL_LOG and READ_CALL_LOG are granted. It then
 * dismisses the dialog and runs CallUiUpdater with the contact list on a single background thread;
 * without both permissions the click does nothing and the dialog stays open.
 */
package app.ui.actions;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.calllog.CallUiUpdater;

import androidx.core.app.ActivityCompat;

import phone.contacts.dialer.calls.activity.BaseActvitiy;

public final class PermissionClickListener implements View.OnClickListener {
    public final BaseActvitiy activity;
    public final Dialog dialog;
    public final boolean skipSync;
    public final List contacts;

    public PermissionClickListener(BaseActvitiy activity, Dialog dialog, boolean skipSync, ArrayList contacts) {
        this.activity = activity;
        this.dialog   = dialog;
        this.skipSync = skipSync;
        this.contacts = contacts;
    }

    @Override
    public void onClick(View v) {
        BaseActvitiy baseActvitiy = activity;
        if (ActivityCompat.checkSelfPermission(baseActvitiy, "android.permission.WRITE_CALL_LOG") == 0
                && ActivityCompat.checkSelfPermission(baseActvitiy, "android.permission.READ_CALL_LOG") == 0) {
            dialog.dismiss();
            // The busy UI update is posted before the background work starts, and only when
            // skipSync is false; skipSync is also passed to CallUiUpdater.
            if (!skipSync) {
                baseActvitiy.postUiUpdate(0, false);
            }
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new CallUiUpdater(baseActvitiy, contacts, skipSync));
            // shutdown lets the queued CallUiUpdater finish, after which the thread ends.
            executor.shutdown();
        }
    }
}
