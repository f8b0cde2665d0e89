/*
 * Runs one of five jobs chosen by mode, casting target and payload to the types that job expects.
 * The jobs are a contact search whose results go back to the UI thread, two refreshes of the speed
 * dial picker list, loading a contact's numbers into the call history screen, and counting blocked
 * numbers for the settings screen. The modes share no state. The casts run before any try block,
 * so pairing a mode with the wrong target or payload throws a ClassCastException when run.
 */
package app.ui.actions;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.BlockedNumberContract;

import java.util.ArrayList;
import java.util.List;

import callback.BlockedCountCallback;
import app.emoji.EmojiTaskRunnable;
import workers.BlockedCountPoster;
import app.ui.SpeedDialPresenter;
import app.dialer.ui.ContactsFragment;
import app.dialer.ui.SettingsFragment;
import viewmodel.ContactsViewModel;

import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.ShowHistoryActivity;
import phone.contacts.dialer.calls.activity.SpeedDialSelectNumberActivity;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;

public final class BackgroundTaskRunnable implements Runnable {
    /**
     * Selects the job: 0 is history, 1 and 2 are speed dial lists, 3 is contact search, and any
     * other value counts blocked numbers.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    public BackgroundTaskRunnable(Object obj, int mode, Object obj2) {
        this.mode = mode;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 3: {
                ContactsFragment contactsFragment = (ContactsFragment) this.target;
                String query = (String) this.payload;
                ArrayList selectedList = ContactsFragment.selectedList;
                contactsFragment.getClass();
                ArrayList results = new ArrayList();
                // Any exception from the database search or the UI post is printed and swallowed,
                // so the fragment simply gets no results update for that query.
                try {
                    // letters search by name, digits by number, anything else by both
                    if (!query.trim().isEmpty()) {
                        // The regex checks use the untrimmed query. For example "ann" goes to
                        // searchByName and "555" to searchByNumber, while " ann" with a leading
                        // space or "+1" fall through to searchByText. Each search wraps the raw
                        // query in % wildcards on both sides.
                        if (query.matches("[a-zA-Z]+")) {
                            results.addAll(Databasehelper.getInstance(contactsFragment.requireContext()).categoryDao().searchByName("%" + query + "%"));
                        } else if (query.matches("[0-9]+")) {
                            results.addAll(Databasehelper.getInstance(contactsFragment.requireContext()).categoryDao().searchByNumber("%" + query + "%"));
                        } else {
                            results.addAll(Databasehelper.getInstance(contactsFragment.requireContext()).categoryDao().searchByText("%" + query + "%"));
                        }
                    } else {
                        // A blank or whitespace-only query reloads the full contact list instead
                        // of searching.
                        results = new ArrayList(ContactsViewModel.loadContacts(contactsFragment.requireContext()));
                    }
                    // The results and the query are handed to runOnUiThread, so the view update
                    // happens on the main thread.
                    contactsFragment.requireActivity().runOnUiThread(new EmojiTaskRunnable(contactsFragment, query, results, 15));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                ((SpeedDialSelectNumberActivity) ((SpeedDialPresenter) this.target).activity).adapter.submitList((ArrayList) this.payload);
                return;
            }
            case 1: {
                SpeedDialSelectNumberActivity addNumberActivity = (SpeedDialSelectNumberActivity) this.target;
                List list = (List) this.payload;
                ArrayList contacts = addNumberActivity.contacts;
                // Clearing and refilling keeps the same ArrayList instance in the contacts field
                // rather than reassigning it.
                contacts.clear();
                contacts.addAll(list);
                // The adapter is refreshed only while the search box is blank, so a filtered view
                // stays as it is. A copy is submitted, so later changes to contacts do not alter
                // the list the adapter was given.
                if (addNumberActivity.searchEditText.getText().toString().trim().isEmpty()) {
                    addNumberActivity.adapter.submitList(new ArrayList(contacts));
                    return;
                }
                return;
            }
            case 0: {
                int index = 0;
                ShowHistoryActivity singleUserCallLogActivity = (ShowHistoryActivity) this.target;
                Contact userDetails = (Contact) this.payload;
                singleUserCallLogActivity.getClass();
                // A null contact leaves the screen untouched.
                if (userDetails != null) {
                    if (userDetails.getName() != null) {
                        singleUserCallLogActivity.userName.setText(userDetails.getName());
                    }
                    // The selection and the number list are reset before refilling, so repeated
                    // deliveries do not pile up old numbers.
                    singleUserCallLogActivity.selectedIds.clear();
                    ArrayList<String> numbers = singleUserCallLogActivity.numbers;
                    numbers.clear();
                    // getNumber() is called on every pass, so it must return a non-null list.
                    while (index < userDetails.getNumber().size()) {
                        ContactNumber contactPhoneNumber = (ContactNumber) userDetails.getNumber().get(index);
                        index++;
                        numbers.add(BaseActvitiy.normalizeNumber(contactPhoneNumber.getUserNumber()));
                    }
                    // The LiveData is observed with the activity as lifecycle owner, so delivery
                    // stops when the activity is destroyed. ShowHistoryListConsumer mode 1 fills
                    // the list and the selection count, or leaves the screen when the list is
                    // empty.
                    Databasehelper.getInstance(singleUserCallLogActivity).contactNameDao().findLiveByNumbers(numbers).observe(singleUserCallLogActivity, new ShowHistoryListConsumer(singleUserCallLogActivity, 1));
                    return;
                } else {
                    return;
                }
            }
            default: {
                // Modes outside 0 to 3 run here and count rows in the system blocked-numbers
                // provider.
                androidx.fragment.app.Fragment contextFragment = (SettingsFragment) this.target;
                BlockedCountCallback callback = (BlockedCountCallback) this.payload;
                ContentResolver contentResolver = contextFragment.requireContext().getContentResolver();
                // Only _id is requested because only the row count is used.
                String[] projection = {"_id"};
                Cursor cursor = contentResolver.query(BlockedNumberContract.BlockedNumbers.CONTENT_URI, projection, null, null, null);
                int blockedCount = 0;
                // query may return null; blockedCount then stays 0 and is still posted.
                if (cursor != null) {
                    blockedCount = cursor.getCount();
                    cursor.close();
                }
                // The count is posted to the main looper, so the callback runs on the main thread
                // whichever thread ran this task.
                new Handler(Looper.getMainLooper()).post(new BlockedCountPoster(callback, blockedCount, 4));
                return;
            }
        }
    }
}
