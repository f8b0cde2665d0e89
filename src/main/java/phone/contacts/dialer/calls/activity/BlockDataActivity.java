/*
 * Shows the system's blocked numbers in a list and lets the user block and unblock them, as long
 * as the app is the default dialer. The list is loaded on a background thread by
 * BlockedNumbersLoader each time the screen resumes or a block succeeds. It is also reloaded when
 * a result with request code 9900 comes back. Unblocking updates the shared blockedList in place
 * and refreshes the adapter.
 */
package phone.contacts.dialer.calls.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ui.BlockedNumberAdapter;
import app.lists.ItemSpacingDecoration;
import items.BlockedNumberItem;
import app.swipe.BlockListener;
import app.ui.SpeedDialPresenter;
import app.ui.actions.BlockDataClickListener;
import app.ui.actions.BlockedNumbersLoader;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import phone.contacts.dialer.calls.R;

@SuppressLint("MissingSuperCall")
public class BlockDataActivity extends BaseActvitiy implements BlockListener {
    /**
     * The same list instance is given to the adapter, so changes made here show after a notify
     * call.
     */
    public final ArrayList<BlockedNumberItem> blockedList = new ArrayList<>();
    public BlockedNumberAdapter adapter;
    public ProgressBar progressBar;
    public TextView noDataText;
    public static final int DEFAULT_FLAG2 = 0;
    public EditText searchInput;
    public RecyclerView recyclerView;
    public ImageView clearTextButton, backButton, contactListButton;
    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_block_data);
        recyclerView = findViewById(R.id.block_recyclerView);
        searchInput = findViewById(R.id.editTextText);
        progressBar = findViewById(R.id.ringtone_progress_bar);
        backButton = findViewById(R.id.back_btn);
        noDataText = findViewById(R.id.no_data_text);
        contactListButton=findViewById(R.id.contact_list_show_button);
        clearTextButton=findViewById(R.id.clear_text_btn);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlockedNumberAdapter(blockedList, this, this);
        recyclerView.setAdapter(adapter);
        // BlockDataClickListener tells the three buttons apart by mode 0, 1 and 2;
        // SpeedDialPresenter mode 4 handles search text changes.
        clearTextButton.setOnClickListener(new BlockDataClickListener(this,DEFAULT_FLAG2));
        backButton.setOnClickListener(new BlockDataClickListener(this,1));
        contactListButton.setOnClickListener(new BlockDataClickListener(this,2));
        searchInput.addTextChangedListener(new SpeedDialPresenter(4,this));

        recyclerView.addItemDecoration(new ItemSpacingDecoration(1, this));

    }

    /**
     * Runs BlockedNumbersLoader on a new single-thread executor. Calling shutdown right after
     * submitting still lets the queued load finish, and then the thread ends.
     */
    public final void loadBlockedNumbers() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new BlockedNumbersLoader(this,DEFAULT_FLAG2));
        if (!executor.isShutdown()) {
            executor.shutdown();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 9900 triggers a fresh load, whatever the result code.
        if (requestCode == 9900) {
            loadBlockedNumbers();
        }
    }

    /**
     * Deletes provider rows whose original number equals the given text exactly. Only when at
     * least one row was deleted does it update the on-screen list and the empty-state text.
     */
    public final void unblockNumber(String number) {
        if (!BlockedNumberContract.canCurrentUserBlockNumbers(this)) {
            return;
        }

        Uri uri = BlockedNumberContract.BlockedNumbers.CONTENT_URI;
        String where = BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER + " = ?";
        String[] selectionArgs = new String[] { number };

        int deletedRows = getContentResolver().delete(uri, where, selectionArgs);
        if (deletedRows > 0) {
            // Successfully unblocked
            for (int i = 0; i < blockedList.size(); i++) {
                // Only the first list entry whose secondary text equals the number is removed; the
                // adapter is then refreshed as a whole.
                if (blockedList.get(i).secondary.equals(number)) {
                    blockedList.remove(i);
                    break;
                }
            }
            if (blockedList.isEmpty()) {
                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The screen closes without animation whenever the app is not the default dialer; otherwise
     * the list is reloaded each time the screen is resumed.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (!isDefaultDialer()) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            loadBlockedNumbers();
        }
    }

    /**
     * Same insert as the base class, but it reloads the list only when the provider returns a
     * non-null Uri for the new row.
     */
    @Override
    public final void blockNumber(String number) {
        if (!BlockedNumberContract.canCurrentUserBlockNumbers(this)) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);

        Uri result = getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
        if (result != null) {
            loadBlockedNumbers();
        }
    }

}
