/*
 * Deletes the contacts selected in the contacts list, using the action code as a small state
 * machine. Action 0 does the work on the calling background thread and schedules the other steps
 * on the UI thread. It removes the raw contacts from the system contacts provider, then either
 * moves the selection to a bin through MainActivity or deletes the ids from the local database,
 * and finally clears contact references. Action 1 marks the UI as busy, while actions 2 and 3 mark
 * it done, clear the static selection list shared with ContactsFragment and end the action mode.
 */
package app.ui.actions;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.broadcast.ClearClickListener;
import app.contacts.ui.MappingFunction;
import app.dialer.ui.ContactsFragment;

import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

public final class DeleteContactsTask implements Runnable {
    /**
     * Picks the step run performs: 0 is the deletion itself, 1 is the update shown before it, and
     * 2 or any other value is the cleanup after it.
     */
    public final int action;
    public final ClearClickListener activity;

    public DeleteContactsTask(ClearClickListener activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                ClearClickListener listener = activity;
                MainActivity mainActivity = (MainActivity) listener.target;
                // Queued before the deletion starts, so the busy state appears while the batch is
                // still running.
                mainActivity.runOnUiThread(new DeleteContactsTask(listener, 1));

                MainActivity current = MainActivity.currentInstance;
                ArrayList selectedList = ContactsFragment.selectedList;
                boolean initialized = mainActivity.isInitialized;
                ContentResolver contentResolver = current.getContentResolver();
                ArrayList arrayList = new ArrayList();
                // Each selected entry is mapped to an id string and the results are joined with
                // commas; for example, ids 4 and 9 give the selection "contact_id IN (4,9)".
                String id = (String) selectedList.stream().map(new MappingFunction(1)).collect(Collectors.joining(","));
                // A single delete operation covers every selected contact, so only one provider
                // batch is applied.
                arrayList.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI).withSelection("contact_id IN (" + id + ")", null).build());
                try {
                    contentResolver.applyBatch("com.android.contacts", arrayList);
                    long currentTimeMillis = System.currentTimeMillis();
                    // 30 days from now
                    long expiry = currentTimeMillis + 2592000000L;
                    // The flag was read before the batch ran. It decides between keeping the
                    // entries in the bin and removing them from the local database.
                    if (initialized) {
                        current.moveToBin(selectedList, currentTimeMillis, expiry);
                    } else {
                        // delete in chunks of 800 ids
                        for (int i = 0; i < selectedList.size(); i += 800) {
                            // Math.min keeps the last chunk in bounds; for example, 1,900 ids give
                            // the chunks 0–800, 800–1600 and 1600–1900.
                            List subList = selectedList.subList(i, Math.min(i + 800, selectedList.size()));
                            Databasehelper.getInstance(current).categoryDao().deleteByIds(subList);
                        }
                    }
                    // This runs only if applyBatch did not throw. On a RemoteException or
                    // OperationApplicationException the bin or database step and this step are
                    // skipped, but the UI steps below are still scheduled.
                    current.clearContactReferences(selectedList);
                } catch (RemoteException | OperationApplicationException e) {
                    e.printStackTrace();
                }
                // Steps 2 and 3 are both scheduled: one through runOnUiThread and one through a
                // main-looper Handler. Both clear the selection and finish the action mode.
                mainActivity.runOnUiThread(new DeleteContactsTask(listener, 2));
                new Handler(Looper.getMainLooper()).post(new DeleteContactsTask(listener, 3));
                return;
            case 1:
                ((MainActivity) activity.target).postUiUpdate(1, false);
                return;
            case 2:
                ((MainActivity) activity.target).postUiUpdate(1, true);
                // This list is static and shared with ContactsFragment, so it is cleared on the UI
                // thread before the action mode ends.
                ContactsFragment.selectedList.clear();
                MainActivity.currentInstance.selectionHelper.actionMode.finish();
                return;
            default:
                ((MainActivity) activity.target).postUiUpdate(1, true);
                ContactsFragment.selectedList.clear();
                MainActivity.currentInstance.selectionHelper.actionMode.finish();
                return;
        }
    }
}
