/*
 * Lists recycle-bin contacts in a RecyclerView and switches the screen between a normal top bar
 * and a selection mode driven by the adapter's selection count. onCreate binds the views, fills
 * the adapter from the view model's selectedContacts list and sends every button to
 * RecycleBinClickListener with a numeric action code. onResume closes the screen unless the app is
 * the default dialer, then starts a background TaskRunnable. Selected ids survive recreation by
 * being copied into the view model in onSaveInstanceState and handed back to the adapter through
 * submitItems. Helpers build the overflow popup and the delete/empty confirmation dialog, produce
 * WEBP image bytes and map a localized label to a phone type code.
 */
package phone.contacts.dialer.calls.activity;

import factory.ViewModelFactory;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;
import app.broadcast.TaskRunnable;

import app.contacts.ui.ActionClickListener;
import app.contacts.ui.RecycleBinAdapter;

import app.swipe.SelectionListener;

import app.ui.actions.RecycleBinClickListener;
import app.ui.actions.RestoreDialogClickListener;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import phone.contacts.dialer.calls.R;

import viewmodel.ContactsViewModel;

import app.dialogs.DialogWindowHelper;

public class RecycleBinActivity extends BaseActvitiy implements SelectionListener {
    public RecycleBinAdapter adapter;
    public PopupWindow popupWindow2;
    public ContactsViewModel viewModel;
    public RecyclerView recyclerView;
    public AlertDialog confirmDialog;
    public final ArrayList selectedItems = new ArrayList<>();
    public ImageView backButton, selectedDeleteIcon, actionModeFinishButton, threeDotIcon;
    public TextView selectedCountText;
    /**
     * Holds the selection size read back in onRestoreInstanceState; nothing else in this class
     * updates it.
     */
    public int selectedCount = 0;
    public RelativeLayout actionModeLayout, deleteRestoreLayout, emptyDataLayout;
    public ConstraintLayout topBarLayout;
    public LinearLayout deleteButton, restoreButton;
    public byte[] imageBytes;
    /**
     * Used as the delete type in showConfirmationDialog and as the first argument to
     * DialogWindowHelper.show.
     */
    public static final int NO_INDEX = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_bin);




        // ViewModelProvider scopes the view model to this activity, so it outlives a configuration
        // change and still holds what onSaveInstanceState wrote into selectedContacts.
        viewModel = (ContactsViewModel) new ViewModelProvider(this, new ViewModelFactory(2)).get(ContactsViewModel.class);

        recyclerView = findViewById(R.id.recycle_bin_recyclerView);
        selectedDeleteIcon = findViewById(R.id.recyclebin_selectedList_delete_button);
        selectedCountText = findViewById(R.id.selected_Count_Text);
        actionModeLayout = findViewById(R.id.action_mode_layout);
        deleteRestoreLayout = findViewById(R.id.delete_restore_layout);
        emptyDataLayout = findViewById(R.id.empty_data_icon);
        topBarLayout = findViewById(R.id.topBar_layout);
        backButton = findViewById(R.id.back_btn);
        actionModeFinishButton = findViewById(R.id.actionmode_finish);
        threeDotIcon = findViewById(R.id.threedoticon);
        deleteButton = findViewById(R.id.delete_button);
        restoreButton = findViewById(R.id.restore_button);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecycleBinAdapter(this, this);
        recyclerView.setAdapter(adapter);
        // After recreation this list holds the ids copied from adapter.selectedIds in
        // onSaveInstanceState.
        adapter.submitItems(viewModel.selectedContacts);
        // Each listener gets this activity and a distinct integer code, 0 to 5 here and 6 and 7 in
        // the popup; in this file the code is the only thing that tells the actions apart.
        selectedDeleteIcon.setOnClickListener(new RecycleBinClickListener(this,0));

        backButton.setOnClickListener(new RecycleBinClickListener(this,1));

        deleteButton.setOnClickListener(new RecycleBinClickListener(this,2));

        restoreButton.setOnClickListener(new RecycleBinClickListener(this,3));

        actionModeFinishButton.setOnClickListener(new RecycleBinClickListener(this,4));

        threeDotIcon.setOnClickListener(new RecycleBinClickListener(this,5));


    }

    /**
     * Reuses a popup layout: the deletebtn entry is hidden, and the other two are relabelled
     * Select and Empty and given codes 6 and 7. The window is kept in popupWindow2 so other code
     * can dismiss it.
     */
    public void showPopupWindow(View view) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.showpopupboxfor_recent, null);
        TextView copyButton =   popupView.findViewById(R.id.deletebtn);
         copyButton.setVisibility(View.GONE);

        TextView shareButton =  popupView.findViewById(R.id.sharebtn);

        TextView editText =  popupView.findViewById(R.id.copy_number);
        shareButton.setText(R.string.Select);
        editText.setText(R.string.Empty );

        // The offsets and size are dimension resources turned into pixels for the current screen
        // density.
        int xOffset = getResources().getDimensionPixelSize(R. dimen._23sdp);
        int yOffset = getResources().getDimensionPixelSize(R. dimen._55sdp);
        int desiredWidth = getResources().getDimensionPixelSize(R. dimen._120sdp);
        int desiredHeight = getResources().getDimensionPixelSize(R. dimen._80sdp);
        popupWindow2 = new PopupWindow(popupView, desiredWidth, desiredHeight);


        shareButton.setOnClickListener(new RecycleBinClickListener(this,6));
        editText.setOnClickListener(new RecycleBinClickListener(this,7));

        popupWindow2.setFocusable(true);
        popupWindow2.setElevation(5);

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // The popup is placed from the window's top-right corner using those offsets, not next to
        // the clicked view.
        popupWindow2.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, xOffset, yOffset);
        dimBackground(popupWindow2);

    }
    
    /**
     * A type equal to NO_INDEX (0) shows the delete texts, and any other value shows the empty-bin
     * texts. Both cases keep the Delete label on the confirm button, which passes the given list
     * to ActionClickListener with code 13.
     */
    public final void showConfirmationDialog(int type, ArrayList selectedItems) {

        Dialog dialog = new Dialog(this, R.style.CustomDialog2);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.conformationdailog, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // With a 1080 px wide screen, the width becomes (int)(1080 * 0.9) = 972 px and the
            // height wraps the content.
            double percentage = 0.9;

            // Calculate the desired width (90% of the screen width)
            int desiredWidth = (int) (BaseActvitiy.getScreenWidth(this) * percentage);
            layoutParams.width = desiredWidth;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        TextView okButton = dialogView.findViewById(R.id.yesbtn);
        TextView cancelButton = dialogView.findViewById(R.id.nobtn);
        TextView title = dialogView.findViewById(R.id.conformationtitle);
        TextView titleText = dialogView.findViewById(R.id.conformationtext);
        okButton.setSelected(true);
        cancelButton.setSelected(true);
        okButton.setText(R.string.Delete);
        cancelButton.setText(R.string.Cancel);

        int i;
        if (type == NO_INDEX) {
            i = R.string.recycle_bin_delete_text;
            titleText.setText(i);
            i = R.string.deletetitile;
            title.setText(i);
        } else {
            i = R.string.Empty_text;
            titleText.setText(i);
            i = R.string.Empty;
            title.setText(i);
        }

        okButton.setOnClickListener(new ActionClickListener(this, dialog, selectedItems, 13));

        // Cancel receives the dialog itself, with code 2, so that listener can act on this dialog.
        cancelButton.setOnClickListener(new RestoreDialogClickListener(this,dialog,2));
        DialogWindowHelper.show(NO_INDEX, dialog.getWindow(), dialog);


    }

    @Override
    public final void onResume() {
        super.onResume();
        // finish() does not end this method, so the background task below is still started even
        // when the screen is closing.
        if (!isDefaultDialer()) {
            finish();
            overridePendingTransition(0, 0);
        }

        // Each resume creates a new single-thread executor and passes it to TaskRunnable along
        // with code 27.
        Executor executor = Executors.newSingleThreadExecutor();

        executor.execute(new TaskRunnable(this, 27, executor));
    }

    /**
     * Returns null for a null uri, a missing stream, a missing file or data that cannot be decoded
     * as a bitmap. Otherwise the whole bitmap is decoded in memory and re-encoded as WEBP at
     * the given quality.
     */
    public final byte[] readCompressedImage(ContentResolver resolver, Uri uri, int quality) {
        if (uri == null) {
            return null;
        }
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = resolver.openInputStream(uri);
            if (inputStream == null) {
                return null;
            }

            // Data that cannot be decoded as an image gives null here, not an exception.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap == null) {
                return null;
            }

            byteArrayOutputStream = new ByteArrayOutputStream();
            // Bitmap.compress takes a quality from 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.WEBP, quality, byteArrayOutputStream);

            // Compressed image data
            byte[] compressedImageData = byteArrayOutputStream.toByteArray();
            return compressedImageData;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit, including the early null returns, so an opened stream is always
            // closed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * With a size of 0 the method leaves selection mode, clears adapter.selectedIds and redraws
     * every row. Any other size shows the action bar with the count.
     */
    public final void updateSelectionMode(int selectedListsize) {

        if (selectedListsize == 0) {
            selectedCountText.setText(getString(R.string.select_contact));
            actionModeLayout.setVisibility(View.GONE);
            topBarLayout.setVisibility(View.VISIBLE);
            deleteRestoreLayout.setVisibility(View.GONE);
            adapter.selectionMode = false;
            adapter.selectedIds.clear();
            adapter.notifyDataSetChanged();

        } else {
            actionModeLayout.setVisibility(View.VISIBLE);
            topBarLayout.setVisibility(View.GONE);
            deleteRestoreLayout.setVisibility(View.VISIBLE);
            // For 3 selected items the text is " 3 " followed by the Selectednotes string.
            String selectedItemsText = " " + selectedListsize + " " + getString(R.string.Selectednotes);
            selectedCountText.setText(selectedItemsText);
            // The select icon appears only when the size equals the adapter's item count; any
            // other size shows emptyicon.
            if (selectedListsize == adapter.getItemCount()) {
                selectedDeleteIcon.setImageResource(R.drawable.selectbtn);
            } else selectedDeleteIcon.setImageResource(R.drawable.emptyicon);
        }
    }

    @Override
    public final void onSelectionChanged(int selectedCount) {
        // The adapter reports every change in its selection through this callback, so the bars
        // always follow the current count.
        updateSelectionMode(selectedCount);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState; a missing key makes
            // getInt return 0.
            selectedCount = savedInstanceState.getInt("MERGE_CONTACT_SELECT_LIST_SIZE");
            // The UI is refreshed only when the saved size equals the adapter's current selection.
            // For example, a saved 3 against 0 restored ids leaves the screen unchanged.
            if (selectedCount == adapter.selectedIds.size()) {
                updateSelectionMode(selectedCount);
            }

        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("MERGE_CONTACT_SELECT_LIST_SIZE", adapter.selectedIds.size());
        // Replaces the view model's list rather than appending, so ids selected before an earlier
        // save are not duplicated.
        viewModel.selectedContacts.clear();
        viewModel.selectedContacts.addAll(adapter.selectedIds);
    }

    /**
     * Compares the label with localized strings in a fixed order and returns the code of the first
     * match. A null label throws on equals.
     */
    public final int phoneTypeFromLabel(String label1) {
        if (label1.equals(getResources().getString(R.string.mobile))) {
            return 2;
        }
        if (label1.equals(getString(R.string.work))) {
            return 3;
        }
        if (label1.equals(getString(R.string.home))) {
            return 1;
        }
        if (label1.equals(getString(R.string.Main))) {
            return 12;
        }
        if (label1.equals(getString(R.string.Workfax))) {
            return 4;
        }
        if (label1.equals(getString(R.string.homwfax))) {
            return 5;
        }
        if (label1.equals(getString(R.string.Pager))) {
            return 6;
        }
        if (label1.equals(getString(R.string.Other))) {
            return 7;
        }
        if (label1.equals(getString(R.string.Custom))) {
            return 0;
        }

        // Any label that matches none of the strings, such as a user-typed one, gets 2, the same
        // code as mobile.
        return 2;
    }
}
