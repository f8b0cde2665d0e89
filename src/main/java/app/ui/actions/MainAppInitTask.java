/*
 * Runnable that starts loading work on the MainActivity's application object, which it casts
 * straight to MyApp. Code 0 loads contacts. Code 1 runs an incremental refresh. Any other code
 * loads the whole call log.
 */
package app.ui.actions;

import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

public final class MainAppInitTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainAppInitTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                MyApp app = (MyApp) activity.getApplicationContext();
                app.loadContacts();
                break;
            case 1:
                MyApp app2 = (MyApp) activity.getApplicationContext();
                app2.syncUpdatedContacts();
                app2.removeStaleCallLogs();
                // Runs after contacts are synced and stale logs removed. Call logs are loaded only
                // from the last-updated timestamp stored by the contact name DAO.
                app2.loadCallLogsSince(Databasehelper.getInstance(activity).contactNameDao().getLastUpdatedTimestamp());
                break;
            default:
                MyApp app3 = (MyApp) activity.getApplicationContext();
                app3.loadCallLogs();
                break;
        }
    }
}
