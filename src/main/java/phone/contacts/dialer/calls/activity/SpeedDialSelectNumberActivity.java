/*
 * Lists contacts so the user can pick one for the speed-dial slot passed in the button_number
 * extra. onCreate loads the list on a background thread and sends each search text change to
 * SpeedDialPresenter. When the adapter reports a selection, slot numbers up to 9 are saved at once
 * as a SpeedDialModel inside a Room transaction, and the screen closes. Larger numbers go to
 * BlockedCountPoster on a background thread instead. Both RecentCallListener callbacks are empty
 * because this screen has no multi-select.
 */
package phone.contacts.dialer.calls.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import app.ui.SpeedDialPresenter;

import app.tasks.DispatchTask;

import app.contacts.storage.RecentCallLogDao2;

import app.contacts.ui.NumberAdapter2;

import listeners.BackClickListener;

import workers.BlockedCountPoster;

import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.SpeedDialModel;

import app.swipe.RecentCallListener;
import app.swipe.SelectionListener;

public class SpeedDialSelectNumberActivity extends BaseActvitiy implements SelectionListener, RecentCallListener {

    public final ArrayList contacts = new ArrayList<>();
    public NumberAdapter2 adapter;
    public EditText searchEditText;
    public ImageView clearTextBtn;
    public RecyclerView contactRecyclerView;
    public ImageView backBtn;

    @Override
    public final void onSelectionCountChanged(int count) {
    }

    @Override
    public final void onItemLongPress(int position) {
    }

    @Override
    public final void onSelectionChanged(int contactId) {

        // A missing extra gives 0, which passes the test below and stores an entry for slot 0.
        int getButtonNumber = getIntent().getIntExtra("button_number", DEFAULT_INDEX);

        // The test also admits any negative value.
        if (getButtonNumber <= 9) {
            RecentCallLogDao2 simpleDao = Databasehelper.getInstance(this).recentCallLogDao();

            // Map the button number to the selected contact
            SpeedDialModel model = new SpeedDialModel(getButtonNumber,contactId);
            // Insert the entry inside a database transaction
            RoomDatabase database = (RoomDatabase) simpleDao.database;
            // Uses the DAO's database and insertion adapter directly on the calling thread. The
            // assert throws if a suspending transaction is active. endTransaction in finally
            // always closes the transaction. If the insert throws, setTransactionSuccessful is
            // skipped, the insert is rolled back and finish is never reached.
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            try {
                ((EntityInsertionAdapter) simpleDao.insertAdapter).insert(model);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            finish();

        } else {
            // shutdown() lets the single submitted task run to completion and then ends the
            // thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();

            executor.execute(new BlockedCountPoster(this,contactId,3));
            executor.shutdown();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_dial_select_number);
        contactRecyclerView = findViewById(R.id.contact_recyclerView);
        searchEditText = findViewById(R.id.editTextText);
        clearTextBtn = findViewById(R.id.clear_text_btn);
        backBtn = findViewById(R.id.backbtn);

        adapter = new NumberAdapter2(this,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        contactRecyclerView.setLayoutManager(layoutManager);
        contactRecyclerView.setAdapter(adapter);
        // DispatchTask code 25 does the list loading off the main thread.
        ExecutorService execute = Executors.newSingleThreadExecutor();
        execute.execute(new DispatchTask(25,this));
        execute.shutdown();
        // Every edit to the search field goes to SpeedDialPresenter mode 6.
        searchEditText.addTextChangedListener(new SpeedDialPresenter(6,this));

        backBtn.setOnClickListener(new BackClickListener(4,this));
    }
    private static final int DEFAULT_INDEX = 0;
    @Override
    public final void onResume() {
        super.onResume();
        // finish() only schedules the close, so nothing later in the lifecycle is skipped on this
        // pass.
        if(!isDefaultDialer()) {
            finish();
            overridePendingTransition(DEFAULT_INDEX, DEFAULT_INDEX);

        }
    }
}
