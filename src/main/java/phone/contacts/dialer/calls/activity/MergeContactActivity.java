/*
 * Lists duplicate contacts and lets the user select which ones to merge. onCreate builds the
 * RecyclerView with ContactLanguageAdapter, gives it the selection kept in the view model, and
 * runs MergeLoadTask on a single-thread executor. The adapter reports the count of selected rows
 * through onSelectionChanged, and updateSelectionUi uses it to set the label, the select-all icon
 * and the Next button. onSaveInstanceState copies the adapter's selection into the view model, so
 * the adapter gets it back when the activity is recreated. labelToType converts a localized
 * phone-type label into a numeric type code.
 */
package phone.contacts.dialer.calls.activity;

import factory.ViewModelFactory;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.core.TextFormatter;
import androidx.lifecycle.ViewModelProvider;
import app.contacts.ui.ContactLanguageAdapter;
import app.swipe.SelectionListener;
import app.ui.actions.MergeContactClickListener;
import app.ui.actions.MergeLoadTask;
import phone.contacts.dialer.calls.R;
import viewmodel.ContactsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MergeContactActivity extends BaseActvitiy implements SelectionListener {

    public ContactLanguageAdapter adapter;
    public RecyclerView duplicateList;
    /**
     * Its size, not the adapter's selection, is saved as MERGE_CONTACT_SELECT_LIST_SIZE.
     */
    public final ArrayList selectedItems = new ArrayList();
    /**
     * The count treated as "all": the select-all icon shows as checked only when the current
     * selection equals it. It is restored from saved state.
     */
    public int selectedCount = 0;
    public AlertDialog dialog;

    public ImageView allSelectionButton;

    public TextView allText;

    public TextView selectedCountText;


    public RelativeLayout nextButtonLayout;

    public ImageView finishButton;

    public ContactsViewModel viewModel;

    public RelativeLayout emptyView;

    public final HashMap selectionMap = new HashMap<>();

    public static final int NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_contact);
        this.viewModel =
                (ContactsViewModel) new ViewModelProvider(this,
                        new ViewModelFactory(2)).get(ContactsViewModel.class);
        this.duplicateList = (RecyclerView) this.findViewById(R.id.duplicate_contact_recyclerView);
        this.allSelectionButton = (ImageView) this.findViewById(R.id.all_selection_btn);
        this.selectedCountText = (TextView) this.findViewById(R.id.selected_Count_Text);
        this.nextButtonLayout = (RelativeLayout) this.findViewById(R.id.next_button_layout);
        this.allText = (TextView) this.findViewById(R.id.all_text);
        this.finishButton = (ImageView) this.findViewById(R.id.action_mode_finish);
        this.emptyView = (RelativeLayout) this.findViewById(R.id.empty_data_icon);
        // Next starts disabled and half transparent, and only updateSelectionUi with a nonzero
        // count enables it.
        this.nextButtonLayout.setClickable(false);
        this.nextButtonLayout.setAlpha(0.5f);

        RecyclerView recyclerView = this.duplicateList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new ContactLanguageAdapter(this, this);
        this.duplicateList.setAdapter(this.adapter);
        // Restores any selection that onSaveInstanceState stored in the view model before the
        // activity was recreated.
        this.adapter.updateSelection(this.viewModel.selectedContacts);

        ExecutorService executorService2 = Executors.newSingleThreadExecutor();

        // The task also receives the executor itself.
        MergeLoadTask loadTask = new MergeLoadTask(this, executorService2, 0);
        executorService2.execute(loadTask);

        this.allSelectionButton.setOnClickListener(new MergeContactClickListener(this, 0));
        this.nextButtonLayout.setOnClickListener(new MergeContactClickListener(this, 1));
        this.finishButton.setOnClickListener(new MergeContactClickListener(this, 2));
    }

    /**
     * Compares the label with localized strings in a fixed order. For example, the work label
     * gives 3 and the custom label gives 0. A label that matches nothing falls back to 2, the same
     * as mobile, and a null label throws NullPointerException.
     */
    public final int labelToType(String contactType) {
        if (contactType.equals(getResources().getString(R.string.mobile))) {
            return 2;

        } else if (contactType.equals(getString(R.string.work))) {
            return 3;

        } else if (contactType.equals(getString(R.string.home))) {
            return 1;

        } else if (contactType.equals(getString(R.string.Main))) {
            return 12;

        } else if (contactType.equals(getString(R.string.Workfax))) {
            return 4;

        } else if (contactType.equals(getString(R.string.homwfax))) {
            return 5;

        } else if (contactType.equals(getString(R.string.Pager))) {
            return 6;

        } else if (contactType.equals(getString(R.string.Other))) {
            return 7;

        } else {
            if (contactType.equals(getString(R.string.Custom))) {
                return 0;
            } else {
                return 2;
            }
        }
    }

    /**
     * The argument is a count of selected rows. Zero restores the prompt text and the empty icon
     * and disables Next at half opacity. Any other count shows the count with the Selectednotes
     * text, enables Next, and checks the select-all icon only when the count equals selectedCount.
     */
    public final void updateSelectionUi(int selectedIds) {
        ImageView allSelectionImage;
        int iconResId;
        View nextButtonView;
        float alpha;
        if (selectedIds == 0) {
            this.selectedCountText.setText(getString(R.string.select_contact));
            this.allSelectionButton.setImageResource(R.drawable.emptyicon);
            this.nextButtonLayout.setClickable(false);
            nextButtonView = this.nextButtonLayout;
            alpha = 0.5f;
        } else {
            this.selectedCountText.setText(TextFormatter.surround(" ", selectedIds, " ").append(
                    getString(R.string.Selectednotes)).toString());
            if (selectedIds == this.selectedCount) {
                allSelectionImage = this.allSelectionButton;
                iconResId = R.drawable.selectbtn;
            } else {
                allSelectionImage = this.allSelectionButton;
                iconResId = R.drawable.emptyicon;
            }
            allSelectionImage.setImageResource(iconResId);
            this.nextButtonLayout.setClickable(true);
            nextButtonView = this.nextButtonLayout;
            alpha = 1.0f;
        }
        nextButtonView.setAlpha(alpha);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            this.selectedCount = savedInstanceState.getInt("MERGE_CONTACT_SELECT_LIST_SIZE");
            // The adapter keeps its selection in a field typed loosely, so it is cast to List to
            // get its size.
            int selectedCount = ((List) this.adapter.selectedIdsOrActivity).size();
            // The UI is refreshed only when the saved size matches the selection the adapter holds
            // now.
            if (this.selectedCount == selectedCount) {
                updateSelectionUi(selectedCount);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!isDefaultDialer()) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing before addAll keeps repeated saves from stacking duplicate entries in the view
        // model.
        outState.putInt("MERGE_CONTACT_SELECT_LIST_SIZE", this.selectedItems.size());
        this.viewModel.selectedContacts.clear();
        this.viewModel.selectedContacts.addAll((List) this.adapter.selectedIdsOrActivity);

    }

    @Override
    public final void onSelectionChanged(int selectedCount) {
        updateSelectionUi(selectedCount);
    }
}
