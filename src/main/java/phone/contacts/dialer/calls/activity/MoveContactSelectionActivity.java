/*
 * Lets the user select contacts from one account to move. onCreate reads the account name from the
 * intent extra SEND_INTENT_ACCOUNT_NAME and passes it to TaskRunnable(26), which runs on a
 * single-thread executor. MoveContactAdapter reports the count of selected rows through
 * onSelectionChanged, and updateSelectionUi uses it to set the label and the select-all icon. The
 * selected ids survive recreation as a Gson JSON list in saved state, which onRestoreInstanceState
 * turns back into a list. ScrollButtonListener follows the list's scrolling, and the scroll button
 * has its own click code.
 */
package phone.contacts.dialer.calls.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;

import ads.core.TextFormatter;
import app.broadcast.TaskRunnable;
import app.contacts.ui.MoveContactAdapter;
import app.swipe.SelectionListener;
import app.ui.actions.MoveContactSelectionClickListener;
import phone.contacts.dialer.calls.R;
import app.scroll.ScrollButtonListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MoveContactSelectionActivity extends BaseActvitiy implements SelectionListener {

    public MoveContactAdapter adapter;

    public RecyclerView contactList;

    public ImageView allSelectionButton;
    public TextView allText;

    public TextView selectedCountText;

    public MaterialCardView scrollButton;
    /**
     * Its size is saved as MOVE_CONTACT_SELECT_LIST_SIZE and restored into selectedCount.
     */
    public final ArrayList selectedItems = new ArrayList();

    public RelativeLayout nextButtonLayout;

    public ImageView finishButton;

    public RelativeLayout emptyView;

    /**
     * The count treated as "all": the select-all icon is checked only when the current selection
     * equals it.
     */
    public int selectedCount = 0;

    public static final int NONE = 0;
    /** Read by TaskRunnable before it fills the list; carries no value of its own. */
    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_contact_selection);
        this.contactList = (RecyclerView) this.findViewById(R.id.contact_selection_recyclerView);
        this.allSelectionButton = (ImageView) this.findViewById(R.id.all_selection_btn);
        this.nextButtonLayout = (RelativeLayout) this.findViewById(R.id.next_button_layout);
        this.emptyView = (RelativeLayout) this.findViewById(R.id.empty_data_icon);
        this.selectedCountText = (TextView) this.findViewById(R.id.selected_Count_Text);
        this.allText = (TextView) this.findViewById(R.id.all_text);
        this.finishButton = (ImageView) this.findViewById(R.id.action_mode_finish);
        this.scrollButton = (MaterialCardView) this.findViewById(R.id.scroll_btn);
        this.adapter = new MoveContactAdapter(this, this);
        this.contactList.setLayoutManager(new LinearLayoutManager(this));
        this.contactList.setAdapter(this.adapter);

        // The value is null when the extra is absent, and it is passed on as it is.
        String stringExtra = this.getIntent().getStringExtra("SEND_INTENT_ACCOUNT_NAME");

        ExecutorService executorService = Executors.newSingleThreadExecutor();

        Runnable backgroundRunnable =
                new TaskRunnable(this, 26, stringExtra);
        executorService.execute(backgroundRunnable);

        // The task already queued still runs after shutdown, and the thread ends when it finishes.
        executorService.shutdown();

        // Codes 0 to 3 belong to select-all, finish, next and scroll, in that order.
        this.allSelectionButton.setOnClickListener(new MoveContactSelectionClickListener(this, 0));
        this.finishButton.setOnClickListener(new MoveContactSelectionClickListener(this, 1));
        this.nextButtonLayout.setOnClickListener(new MoveContactSelectionClickListener(this, 2));
        this.scrollButton.setOnClickListener(new MoveContactSelectionClickListener(this, 3));

        this.contactList.addOnScrollListener(new ScrollButtonListener(this));

    }

    /**
     * Unlike the merge screen, this never enables or disables the Next button; it changes only the
     * text and the select-all icon.
     */
    public final void updateSelectionUi(int selectedCount) {
        ImageView allSelectionImage;
        int iconResId;
        if (selectedCount == 0) {
            this.selectedCountText.setText(getString(R.string.select_contact));
            this.allSelectionButton.setImageResource(R.drawable.emptyicon);
        } else {
            this.selectedCountText.setText(TextFormatter.surround(" ", selectedCount, " ").append(
                    this.getString(R.string.Selectednotes)).toString());
            if (selectedCount == this.selectedCount) {
                allSelectionImage = this.allSelectionButton;
                iconResId = R.drawable.selectbtn;
            } else {
                allSelectionImage = this.allSelectionButton;
                iconResId = R.drawable.emptyicon;
            }
            allSelectionImage.setImageResource(iconResId);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            String selectedJson = savedInstanceState.getString("MOVE_CONTACT_SELECT_LIST");
            this.selectedCount = savedInstanceState.getInt("MOVE_CONTACT_SELECT_LIST_SIZE");
            // The token supplies the generic list type that Gson needs, since type erasure hides
            // the element type at runtime.
            Type integerList = new IntegerListTypeToken().getType();
            List restored = (List) new Gson().fromJson(selectedJson, integerList);
            // Clearing first replaces the adapter's selection instead of merging the restored ids
            // into it.
            this.adapter.selectedIds.clear();
            this.adapter.selectedIds.addAll(restored);
            // Reports the restored count through the adapter's picker callback, then redraws every
            // row so the checkmarks match.
            this.adapter.picker.onSelectionChanged(this.adapter.selectedIds.size());
            this.adapter.notifyDataSetChanged();
            // For example, a saved size of 4 with 4 restored ids sets the count text and checks
            // the select-all icon.
            if (this.selectedCount == this.adapter.selectedIds.size()) {
                this.updateSelectionUi(this.selectedCount);
            }
        }
    }

    @Override
    public final void onSelectionChanged(int selectedCount) {
        this.updateSelectionUi(selectedCount);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.isDefaultDialer()) {
            this.finish();
            this.overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // The adapter's selected ids are stored as JSON so onRestoreInstanceState can rebuild the
        // list.
        outState.putString("MOVE_CONTACT_SELECT_LIST", new Gson().toJson(adapter.selectedIds));
        // The size saved here comes from selectedItems, not from the adapter's selectedIds.
        outState.putInt("MOVE_CONTACT_SELECT_LIST_SIZE", this.selectedItems.size());
    }
}
