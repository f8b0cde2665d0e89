/*
 * Runs one of two dialer search steps, chosen by mode. Mode 0 queries the database for contacts
 * whose number contains the text and for call-log entries matching its normalized form. It merges
 * them into owner.selectedItems without repeated numbers, then posts UiRefreshRunnable code 2 to
 * the UI thread to show them. Any other mode inserts the query at the cursor, switches from the
 * recents list to the search list when the field is non-blank, and reruns owner.searchContacts.
 * Because that mode changes views, it must run on the UI thread.
 */
package app.dialer.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

import phone.contacts.dialer.calls.activity.BaseActvitiy;

import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

public final class SearchTask implements Runnable {
    /**
     * 0 selects the database search; every other value selects text insertion.
     */
    public final int mode;
    public final RecentsFragment owner;
    public final String query;
    public SearchTask(RecentsFragment owner, String query, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                try {
                    // A % on both sides makes a substring pattern for the number search.
                    String searchQuery = "%" + query + "%";
                    ArrayList<Contact> names = Databasehelper.getInstance(owner.requireContext())
                            .categoryDao()
                            .findByNumberLike(searchQuery);

                    owner.pendingItems = Databasehelper.getInstance(owner.requireContext())
                            .contactNameDao().findByNumber(BaseActvitiy.normalizeNumber(query));
                    HashSet<String> seenNumbers = new HashSet<>();

                    // selectedItems is rebuilt from scratch on each run, with contacts added
                    // before call-log entries.
                    owner.selectedItems.clear();
                    if (!names.isEmpty()) {
                        for (Contact category : names) {
                            // Contacts with no number are skipped, and only a contact's first
                            // number is checked. A later contact whose first number repeats one
                            // already seen is dropped, because add returns false for it.
                            if (category.getNumber() != null && !category.getNumber().isEmpty()
                                    && seenNumbers.add(((ContactNumber) category.getNumber().get(0)).getUserNumber())) {
                                owner.selectedItems.add(category);
                            }
                        }
                    }

                    // A call-log entry is kept only when neither its raw nor its normalized number
                    // is in the set. This
                    // also skips numbers already taken by a contact above.
                    for (RecentCallLogModel item : owner.pendingItems) {
                        String number = item.recentCallNumber;
                        if ((!seenNumbers.contains(number) && !seenNumbers.contains(BaseActvitiy.normalizeNumber(number))) && seenNumbers.add(number)) {
                            owner.selectedItems.add(item);
                        }
                    }
                    // Results are shown by posting to the UI thread. If this branch throws, the
                    // exception is printed and no refresh is posted.
                    owner.requireActivity().runOnUiThread(new UiRefreshRunnable(owner, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                int cursorPos = owner.editText.getSelectionStart();
                owner.editText.getText().insert(cursorPos, query);
                if (!owner.editText.getText().toString().trim().isEmpty()) {
                    owner.recentsRecycler.setVisibility(View.GONE);
                    owner.dialerRecycler.setVisibility(View.VISIBLE);
                }
                owner.searchContacts(owner.editText.getText().toString());
                break;
        }
    }
}
