/*
 * Runs contact search in two stages chosen by mode. Mode 0 stores the query on the fragment. An
 * empty query restores the pending list on the UI thread and posts a follow-up after 100 ms. A
 * non-empty query cancels any unfinished earlier search and submits a mode 1 copy to the
 * fragment's executor. Any other mode queries the database by name, number or free text and hands
 * the results to the UI thread.
 */
package app.dialer.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.ui.SpeedDialPresenter;

import phone.contacts.dialer.calls.database.Databasehelper;

import app.dispatch.SwitchRunnable;

import app.emoji.EmojiTaskRunnable;

public final class SearchRunnable implements Runnable {
    public final int mode;
    public final SpeedDialPresenter host;
    public final String query;

    public SearchRunnable(SpeedDialPresenter host, String query, int mode) {
        this.mode = mode;
        this.host = host;
        this.query = query;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                final SpeedDialPresenter host = this.host;
                final String query = this.query;
                final ContactsFragment fragment = (ContactsFragment) host.activity;
                fragment.searchQuery = query;
                if (query.isEmpty()) {
                    fragment.requireActivity().runOnUiThread(new UiTask(0,host));
                    new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(5), 100);
                } else {
                    // An unfinished earlier search is cancelled, with an interrupt if it is
                    // running, so the newer query replaces it.
                    if (fragment.searchFuture != null && !fragment.searchFuture.isDone()) {
                        fragment.searchFuture.cancel(true);
                    }
                    fragment.searchFuture = fragment.executor.submit(new SearchRunnable(host, query, 1));
                }
            }
            break;
            default: {
                final String query = this.query;
                final SpeedDialPresenter host = this.host;
                ArrayList items = new ArrayList<>();
                try {
                    final ContactsFragment fragment = (ContactsFragment) host.activity;
                    // The query's characters pick the DAO method. Letters only, such as "ann",
                    // search by name; digits only, such as "555", search by number; anything else,
                    // such as "ann 5", searches by text. Each pattern has % on both sides.
                    if (query.matches("[a-zA-Z]+")) {
                        // Search by name
                        items.addAll(Databasehelper.getInstance(fragment.requireContext()).categoryDao().searchByName("%" + query + "%"));
                    } else if (query.matches("[0-9]+")) {
                        // Search by number
                        items.addAll(Databasehelper.getInstance(fragment.requireContext()).categoryDao().searchByNumber("%" + query + "%"));
                    } else {
                        // Search by pattern
                        items.addAll(Databasehelper.getInstance(fragment.requireContext()).categoryDao().searchByText("%" + query + "%"));
                    }
                    // Results are posted back to the UI thread because this branch runs on the
                    // executor.
                    fragment.requireActivity().runOnUiThread(new  EmojiTaskRunnable(host,query,items,16));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

        }
    }
}
