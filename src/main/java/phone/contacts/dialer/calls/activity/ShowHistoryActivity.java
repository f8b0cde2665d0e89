/*
 * Shows the call history for one number and lets the user multi-select entries through a
 * RecentCallAdapter. onResume picks one of two launch modes from the intent. In one, it stores an
 * update id and runs a background DispatchTask. In the other, it shows the passed name, adds the
 * normalized number to numbers and observes a live DAO query. Long presses and adapter selection
 * callbacks switch the header into action mode and keep the count text and select-all icon
 * current, and a count of zero switches it back. The selected ids survive recreation as JSON in
 * the saved-state bundle, and the clear broadcast receiver lives from onCreate to onDestroy.
 */
package phone.contacts.dialer.calls.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.broadcast.EventReceiver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.core.TextFormatter;

import app.contacts.ui.RecentCallAdapter;

import app.swipe.RecentCallListener;

import app.tasks.DispatchTask;

import app.ui.actions.HistoryClickListener;
import app.ui.actions.ShowHistoryListConsumer;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.database.Databasehelper;

public class ShowHistoryActivity extends BaseActvitiy implements RecentCallListener{

    public ImageView backBtn;
    public TextView userName;
    public RecyclerView recyclerView;
    public RecentCallAdapter adapter;
    /**
     * Phone numbers fed to both DAO queries; onResume adds the normalized send_numberData extra
     * here.
     */
    public final ArrayList<String> numbers = new ArrayList<>();
    /**
     * Only its size is read here, by onItemLongPress, to tell whether the pressed row is the last
     * one.
     */
    public final ArrayList items = new ArrayList<>();
    public RelativeLayout deleteBtnLayout, actionModeLayout, contactDeleteBtn;
    /**
     * Set from UPDATE_ID_INTENT only when CHECK_INTENT_ACTIVITY is 1.
     */
    public int updateId = DEFAULT_INDEX;
    public ImageView actionModeFinishBtn, recentDeleteBtn;
    public TextView selectedCountText;
    /**
     * Stays -1 until updateSelectionCount sees every matching record selected, then holds that
     * count.
     */
    public int selectedCount = -1;
    public final HashSet<Long> selectedIds = new HashSet<>();
    /**
     * Registered for the clear action in onCreate and unregistered in onDestroy, so the pair must
     * stay matched.
     */
    public final EventReceiver clearReceiver = new EventReceiver(13, this);

    /**
     * Undoes enterActionMode and drops the adapter's selection; notifyDataSetChanged makes every
     * row redraw without its selected mark.
     */
    public final void exitActionMode() {

        actionModeLayout.setVisibility(View.GONE);
        userName.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        deleteBtnLayout.setVisibility(View.GONE);

        adapter.selectedIds.clear();
        adapter.selectionMode = false;
        adapter.notifyDataSetChanged();
    }

    public final void updateSelectionCount(int count) {
        if (count == 0) {
            exitActionMode();
        } else {
            StringBuilder show = TextFormatter.surround(
                    " ",
                    count,
                    " ");
            show.append(getString(R.string.Selectednotes));
            String data = show.toString();

            selectedCountText.setText(data);
            // Synchronous DAO query on the calling thread; if 5 records match numbers and count is
            // 5, the icon becomes selectbtn and selectedCount becomes 5, while a count of 4 shows
            // emptyicon and leaves selectedCount as it was.
            int countByMatchingKey = Databasehelper.getInstance(this).contactNameDao().findByNumbers(numbers).size();
            if(count == countByMatchingKey) {
                selectedCount = count;
                recentDeleteBtn.setImageResource(R.drawable.selectbtn);
            }else {
                recentDeleteBtn.setImageResource(R.drawable.emptyicon);
            }
        }
    }
    @Override
    public final void onSelectionCountChanged(int count) {
        updateSelectionCount(count);
    }

    @Override
    public final void onItemLongPress(int position) {
        // Scroll to the last item if needed
        if (!items.isEmpty() && position == items.size() - 1) {
            recyclerView.scrollToPosition(position);
        }
        enterActionMode();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_history);
        backBtn = findViewById(R.id.back_btn);
        userName = findViewById(R.id.user_name);
        recyclerView = findViewById(R.id.recycler_view);
        deleteBtnLayout = findViewById(R.id.delete_btn_layout);
        actionModeLayout = findViewById(R.id.action_mode_layout);
        actionModeFinishBtn = findViewById(R.id.actionmode_finish);
        selectedCountText = findViewById(R.id.selected_Count_Text);
        contactDeleteBtn = findViewById(R.id.contact_delete_btn);
        recentDeleteBtn = findViewById(R.id.recent_selectedList_delete_button);
        userName.setSelected(true);

        adapter = new RecentCallAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(DEFAULT_INDEX);

        // Local broadcast only; without the unregister in onDestroy the manager would keep a
        // reference to this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(clearReceiver, new IntentFilter("SharedPre.CLEAR_SELECTED_RECENT_LIST_DATA"));
        // One listener class serves all four buttons, and the second argument (0 to 3) selects the
        // action each one performs.
        backBtn.setOnClickListener(new HistoryClickListener(this,0));

        recentDeleteBtn.setOnClickListener(new HistoryClickListener(this,1));

        actionModeFinishBtn.setOnClickListener(new HistoryClickListener(this,2));

        contactDeleteBtn.setOnClickListener(new HistoryClickListener(this,3));

    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // For a saved "[3,7]", ids 3 and 7 are selected, selectionMode turns on, and the check
        // below enters action mode.
        if (savedInstanceState != null) {
            String getData = savedInstanceState.getString("selectedRecentList");
            Gson gson = new Gson();

            // Without this type, Gson would read the numbers as Double rather than the Long values
            // the adapter's id set holds.
            Type type = new LongListTypeToken().getType();
            List<Long> savedSelectedIds = gson.fromJson(getData, type);

            // Restore data
            adapter.selectedIds.clear();
            adapter.selectionMode = !savedSelectedIds.isEmpty();
            adapter.selectedIds.addAll(savedSelectedIds);
            adapter.notifyDataSetChanged();
        }

        if(!adapter.selectedIds.isEmpty()){
            enterActionMode();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // finish() only schedules the close, so the intent handling below still runs on this pass.
        if(!isDefaultDialer()) {
            finish();
            overridePendingTransition(DEFAULT_INDEX, DEFAULT_INDEX);
        }
        Intent intent = getIntent();
        int getIntValue = intent.getIntExtra("CHECK_INTENT_ACTIVITY", DEFAULT_INDEX);


        if(getIntValue == 1){
            updateId = intent.getIntExtra("UPDATE_ID_INTENT", DEFAULT_INDEX);
            // shutdown() after submitting lets the queued task finish and then ends the thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new DispatchTask(24,this));
            executor.shutdown();
        }else {
            String getUserName = intent.getStringExtra("send_UserName");
            String getNumberData = intent.getStringExtra("send_numberData");
            userName.setText(getUserName);

            // requireNonNull throws if normalizeNumber returns null.
            numbers.add(Objects.requireNonNull(normalizeNumber(getNumberData)));

            // The activity is the lifecycle owner, so updates stop reaching
            // ShowHistoryListConsumer once it is destroyed.
            Databasehelper.getInstance(this).contactNameDao().findLiveByNumbers(numbers).observe(this, new ShowHistoryListConsumer(this,0));
        }
    }

    /**
     * Used as the missing-extra default, the first scroll position and, in
     * overridePendingTransition, as "no animation".
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Gson gson2 = new Gson();
        // Written under the key that onRestoreInstanceState reads; a HashSet gives no fixed order,
        // so {3,7} may come out as "[7,3]".
        String getData = gson2.toJson(adapter.selectedIds);

        outState.putString("selectedRecentList",getData);

    }
    public final void enterActionMode() {
        actionModeLayout.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the name and back button's space, so the header layout
        // does not shift.
        userName.setVisibility(View.INVISIBLE);
        backBtn.setVisibility(View.INVISIBLE);
        deleteBtnLayout.setVisibility(View.VISIBLE);

        // This local value shadows the selectedCount field and is not stored in it.
        int selectedCount = adapter.selectedIds.size();
        updateSelectionCount(selectedCount);
    }
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Zero resources turn off the closing animation.
        overridePendingTransition(0,0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(clearReceiver);
    }
}
