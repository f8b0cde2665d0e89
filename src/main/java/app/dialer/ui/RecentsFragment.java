/*
 * Shows recent calls next to an in-app dial pad whose typed digits drive a contact search in a
 * second list. onCreate registers seven local broadcast receivers and onDestroy unregisters them.
 * onViewCreated binds views, adapters, swipe helpers and numbered click handlers, then observes a
 * Room query that keeps the recents list current. Typed text, selected numbers and adapterItems go
 * into the saved state and come back in onViewStateRestored, which with onResume picks the visible
 * list and pad. Searches run one at a time on a single-thread executor, and a long press starts a
 * selection mode that hides the pad and bottom navigation.
 */
package app.dialer.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;

import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import ads.core.TextFormatter;

import androidx.room.util.CursorUtil;

import app.click.handlers.ClickDispatcher;

import app.contacts.storage.DaoUtils;
import app.contacts.storage.RecentCallLogDao;
import app.contacts.storage.RecentCallQueryTask;
import app.contacts.storage.RecentCallLogDao2;

import app.contacts.ui.ActionClickListener2;
import app.contacts.ui.DialerListAdapter;
import app.contacts.ui.RecentCallsAdapter;

import factory.ViewModelFactory;

import callback.BlockedCountCallback;

import app.scroll.ScrollButtonListener;

import app.swipe.ContactSwipeCallback;
import app.swipe.RecentCallListener;
import app.swipe.RecentCallSwipeCallback;

import app.touch.TouchHandler;

import app.ui.EditTextHelper;
import app.ui.actions.AnimatorEndListener;
import app.ui.actions.DismissDialogListener;

import viewmodel.ContactsViewModel;

import androidx.recyclerview.widget.ItemTouchHelper;

import androidx.room.RoomSQLiteQuery;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.SpeedDialModel;

public class RecentsFragment extends androidx.fragment.app.Fragment implements RecentCallListener {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recentsRecycler;
    public TextView allowButtonTop, noRecentsText, selectedCountText,
            contactListText, sendMessageText, createNewContactText;
    public ContactsViewModel viewModel;
    public EditText editText;
    public ImageView dailerButton, dialerOpenButton, actionModeFinishButton,
            selectedDeleteButton, filterOpenButton, speedDialOpenButton,
            backgroundImage;
    public ImageView numberRemoveButton;
    public ImageView callingButton;
    public TextView permissionText, doneButton;
    public RecyclerView dialerRecycler;
    public RelativeLayout firstTimeLayout,
            fullLayout, permissionLayout, actionModeLayout, dialerLayout,
            contactDeleteLayout, deleteButtonLayout, contactAddLayout;
    public MaterialCardView scrollButton;
    /**
     * Raw list written to the saved-state bundle as a parcelable list in onSaveInstanceState and
     * replaced from it in onViewStateRestored, so every element must be Parcelable.
     */
    public ArrayList adapterItems = new ArrayList<>();
    public ArrayList<phone.contacts.dialer.calls.model.RecentCallLogModel> pendingItems = new ArrayList<>();
    public DialerListAdapter dialerAdapter;
    public LinearLayout number0Layout, number1Layout, numberStarLayout, numberHashLayout;
    public LinearLayout[] numberLayouts;
    public RecentCallsAdapter recentsAdapter;
    public final ArrayList selectedItems = new ArrayList<>();
    public final ArrayList filteredItems = new ArrayList<>();
    /**
     * Each receiver is the same class built with a different index, and onCreate registers each
     * one for a different broadcast action; onDestroy must unregister all seven.
     */
    public final ContactRowViewHolder recentDataReceiver = new ContactRowViewHolder(this, 0);
    public final ContactRowViewHolder notifyDataReceiver = new ContactRowViewHolder(this, 1);
    public final ContactRowViewHolder searchClearReceiver = new ContactRowViewHolder(this, 2);
    public final ContactRowViewHolder progressReceiver = new ContactRowViewHolder(this, 3);
    public final ContactRowViewHolder setNumberReceiver = new ContactRowViewHolder(this, 4);
    public final ContactRowViewHolder clearSelectedReceiver = new ContactRowViewHolder(this, 5);
    public final ContactRowViewHolder shownListReceiver = new ContactRowViewHolder(this, 6);
    /**
     * Single-thread executor, so submitted searches run strictly one after another in submission
     * order; onDestroy shuts it down with shutdownNow, which interrupts a search still running.
     */
    public final ExecutorService searchExecutor = Executors.newSingleThreadExecutor();
    public LinearProgressIndicator progressIndicator;
    public TelecomManager telecomManager;
    /**
     * Handle to the last submitted search only; searchContacts uses it to cancel that search
     * before queuing a new one.
     */
    public Future searchFuture;
    public PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Receivers are registered here rather than in onViewCreated, so they stay registered
        // across view recreation and live as long as the fragment instance.
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        // Each registration pairs one receiver with one action string; a sender must use exactly
        // the same string, or the receiver never fires.
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(recentDataReceiver,
                        new IntentFilter("RECENT_DATA_SHOW_METHOD"));

        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(shownListReceiver,
                        new IntentFilter("Shown_List_data"));

        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(searchClearReceiver,
                        new IntentFilter("SEARCH_CLEAR_EVENT"));

        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(notifyDataReceiver,
                        new IntentFilter("NOTIFY_DATA"));

        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(progressReceiver,
                        new IntentFilter("Show_Hide_ProgressBar"));

        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(setNumberReceiver,
                        new IntentFilter("SET_NUMBER_IN_DIALER"));

        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(clearSelectedReceiver,
                        new IntentFilter("CLEAR_SELECTED_RECENT_LIST_DATA"));
    }

    // Unregister the broadcast receivers
    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(recentDataReceiver);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(shownListReceiver);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(searchClearReceiver);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(notifyDataReceiver);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(progressReceiver);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(setNumberReceiver);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(clearSelectedReceiver);
        // shutdownNow interrupts a running search and drops any queued one; after this, calling
        // searchContacts would make submit throw RejectedExecutionException.
        searchExecutor.shutdownNow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recents, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reads editText and recentsAdapter, so the view must already have been created; the keys
        // written here are the ones onViewStateRestored reads back.
        outState.putString("myStringKey", editText.getText().toString());
        outState.putInt("currentPositionItem", recentsAdapter.selectedPosition);
        // The saved cursor position is simply the text length, for example 3 for "123", so the
        // cursor is restored at the end.
        outState.putInt("currentCursorPosition", editText.getText().length());
        // Selected numbers are stored as a JSON string and parsed back with a string-list type
        // token in onViewStateRestored.
        outState.putString("selectedRecentList", new Gson().toJson(recentsAdapter.selectedNumbers));
        outState.putParcelableArrayList("adapterItems", new ArrayList<>(adapterItems));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        recentsRecycler = view.findViewById(R.id.recycle1);
        dialerRecycler = view.findViewById(R.id.dialerRecycler);
        progressIndicator = view.findViewById(R.id.progress);
        dailerButton = view.findViewById(R.id.dailerButton);
        doneButton = view.findViewById(R.id.donebtn);
        firstTimeLayout = view.findViewById(R.id.firstTimeRelativeLayout);
        fullLayout = view.findViewById(R.id.show_full_layout);
        allowButtonTop = view.findViewById(R.id.allowButton_top);
        permissionLayout = view.findViewById(R.id.permissionLayout);
        permissionText = view.findViewById(R.id.permissionText1);
        dialerLayout = view.findViewById(R.id.dialerLayout);
        contactAddLayout = view.findViewById(R.id.contact_add_btn);

        dialerOpenButton = view.findViewById(R.id.dailerOpenButton);
        actionModeFinishButton = view.findViewById(R.id.actionmode_finish);
        speedDialOpenButton = view.findViewById(R.id.speed_dial_open_btn);
        actionModeLayout = view.findViewById(R.id.action_mode_layout);
        contactListText = view.findViewById(R.id.contactlist);
        selectedCountText = view.findViewById(R.id.selected_Count_Text);
        noRecentsText = view.findViewById(R.id.no_recents_data_text);
        backgroundImage = view.findViewById(R.id.bg_image);
        selectedDeleteButton = view.findViewById(R.id.recent_selectedList_delete_button);
        deleteButtonLayout = view.findViewById(R.id.delete_btn_layout);
        contactDeleteLayout = view.findViewById(R.id.contact_delete_btn);
        createNewContactText = view.findViewById(R.id.Create_new_contact);


        TextView addContactText = view.findViewById(R.id.add_contact);

        speedDialOpenButton = view.findViewById(R.id.speed_dial_open_btn);
        filterOpenButton = view.findViewById(R.id.filter_open_btn);
        sendMessageText = view.findViewById(R.id.send_message);

        scrollButton = view.findViewById(R.id.scroll_btn);


        number0Layout = view.findViewById(R.id.number_0);
        number1Layout = view.findViewById(R.id.number_1);
        numberLayouts = new LinearLayout[]{
                view.findViewById(R.id.number_2),
                view.findViewById(R.id.number_3),
                view.findViewById(R.id.number_4),
                view.findViewById(R.id.number_5),
                view.findViewById(R.id.number_6),
                view.findViewById(R.id.number_7),
                view.findViewById(R.id.number_8),
                view.findViewById(R.id.number_9)
        };

        numberStarLayout = view.findViewById(R.id.number_star);
        numberHashLayout = view.findViewById(R.id.number_hash);


        numberRemoveButton = view.findViewById(R.id.numberRemoveButton);
        callingButton = view.findViewById(R.id.callingButton);

        // The field uses the dial pad's own buttons, so the soft keyboard is kept from opening on
        // focus while the cursor still shows where digits go.
        editText = view.findViewById(R.id.edit_Text);
        editText.requestFocus();
        editText.setShowSoftInputOnFocus(false);
        // An empty filter array replaces any filters set in the layout, such as a maximum length,
        // so typed input is not cut short.
        editText.setFilters(new InputFilter[]{});
        editText.setFocusableInTouchMode(true);
        editText.setCursorVisible(true);
        // configureEditText is called only on API 29 (Q) and above; older devices keep just the
        // settings above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EditTextHelper.configureEditText(editText);
        }

        Context context = requireContext();
        dialerAdapter = new DialerListAdapter(context);

        recentsRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        dialerRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is created only once per fragment instance and reused when the view is
        // recreated, so its selection state outlives a view rebuild.
        if (recentsAdapter == null) recentsAdapter = new RecentCallsAdapter(requireContext(), this);
        recentsRecycler.setAdapter(recentsAdapter);
        dialerRecycler.setAdapter(dialerAdapter);

        ViewModelFactory viewModelFactory = new ViewModelFactory(2);

        // Scoped to this fragment, so the same ContactsViewModel instance is returned across view
        // recreation; updateSelectedCount compares against its recentCalls list.
        viewModel = new androidx.lifecycle.ViewModelProvider(this, viewModelFactory).get(ContactsViewModel.class);

        // Cached here because requestDefaultDialer reads this field; that method must not run
        // before onViewCreated.
        telecomManager = (TelecomManager) requireContext().getSystemService(Context.TELECOM_SERVICE);

        // Runs a synchronous row count on the database from the main thread before the UI is
        // wired.
        updateFirstTimeLayout();


        // The search list (dialerRecycler) gets RecentCallSwipeCallback and the recents list gets
        // ContactSwipeCallback; each callback wraps the adapter of the list it is attached to.
        RecentCallSwipeCallback swipeCallback = new RecentCallSwipeCallback(requireContext(), dialerAdapter);
        ItemTouchHelper itemTouchHelperRight = new ItemTouchHelper(swipeCallback);
        itemTouchHelperRight.attachToRecyclerView(dialerRecycler);

        ContactSwipeCallback swipeCallback1 = new ContactSwipeCallback(requireContext(), recentsAdapter);
        ItemTouchHelper itemTouchHelperRight1 = new ItemTouchHelper(swipeCallback1);
        itemTouchHelperRight1.attachToRecyclerView(recentsRecycler);
        // ClickHandler runs different code for each integer it is given: 11 is the 0 key, 16 the 1
        // key, and 17 to 24 the keys 2 to 9 in order.
        number0Layout.setOnClickListener(new ClickHandler(this, 11));

        number1Layout.setOnClickListener(new ClickHandler(this, 16));

        numberLayouts[0].setOnClickListener(new ClickHandler(this, 17));
        numberLayouts[1].setOnClickListener(new ClickHandler(this, 18));
        numberLayouts[2].setOnClickListener(new ClickHandler(this, 19));
        numberLayouts[3].setOnClickListener(new ClickHandler(this, 20));
        numberLayouts[4].setOnClickListener(new ClickHandler(this, 21));
        numberLayouts[5].setOnClickListener(new ClickHandler(this, 22));
        numberLayouts[6].setOnClickListener(new ClickHandler(this, 23));
        numberLayouts[7].setOnClickListener(new ClickHandler(this, 24));

        // 12 and 13 are the star and hash keys; these codes must stay distinct from the ones given
        // to the other buttons below.
        numberStarLayout.setOnClickListener(new ClickHandler(this, 12));
        numberHashLayout.setOnClickListener(new ClickHandler(this, 13));

        // Keys 0 and 1 use DigitLongClickListener with codes 0 and 1, while keys 2 to 9 get a
        // different listener in the loop below.
        number0Layout.setOnLongClickListener(new DigitLongClickListener(0, this));
        number1Layout.setOnLongClickListener(new DigitLongClickListener(1, this));

        // Code 14 handles a short press on the delete key; a long press on it goes to
        // DigitLongClickListener with code 2.
        numberRemoveButton.setOnClickListener(new ClickHandler(this, 14));
        numberRemoveButton.setOnLongClickListener(new DigitLongClickListener(2, this));

        callingButton.setOnClickListener(new ClickHandler(this, 15));

        // Digits 2-9 get their digit value for long clicks
        for (int i = 0; i < numberLayouts.length; i++) {
            numberLayouts[i].setOnLongClickListener(new RecentClickListener(this, i + 2));
        }

        // Starts observing the recents table as soon as the view exists; onResume calls it again
        // on every resume.
        observeRecentCalls();
        // The cast makes this fragment usable only inside MainActivity; any other host throws
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity) requireActivity();
        dailerButton.setOnClickListener(new ClickHandler(this, 0));

        doneButton.setOnClickListener(new ClickHandler(this, 3));

        allowButtonTop.setOnClickListener(new ClickHandler(this, 4));
        scrollButton.setOnClickListener(new ClickHandler(this, 5));

        dialerOpenButton.setOnClickListener(new ClickHandler(this, 6));

        actionModeFinishButton.setOnClickListener(new ClickHandler(this, 7));

        filterOpenButton.setOnClickListener(new ClickHandler(this, 8));

        selectedDeleteButton.setOnClickListener(new ClickHandler(this, 9));

        // Uses ClickDispatcher rather than ClickHandler, so its code 13 has nothing to do with the
        // hash key's ClickHandler code 13.
        createNewContactText.setOnClickListener(new ClickDispatcher(this, 13, mainActivity));

        sendMessageText.setOnClickListener(new ClickHandler(this, 10));

        // Both lists get a RecentCallViewHolder scroll listener, with code 0 for recents and code
        // 1 for the search list.
        recentsRecycler.addOnScrollListener(new RecentCallViewHolder(this, 0));
        speedDialOpenButton.setOnClickListener(new ClickHandler(this, 1));

        contactDeleteLayout.setOnClickListener(new ClickHandler(this, 2));

        dialerRecycler.addOnScrollListener(new RecentCallViewHolder(this, 1));
        // TouchHandler with code 2 receives touch events that land on the dial pad container.
        dialerLayout.setOnTouchListener(new TouchHandler(2));

        // A second scroll listener on the recents list, driving the scroll button bound above.
        recentsRecycler.addOnScrollListener(new ScrollButtonListener(this));

    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            // If no selection was saved the key is missing and the string is null.
            String selectedJson = savedInstanceState.getString("selectedRecentList");
            // The token gives Gson the generic list type so that fromJson builds a list of strings
            // rather than a raw list of maps.
            Type type = new app.splash.StringListTypeToken().getType();
            RecentCallsAdapter recentAdapter = recentsAdapter;
            List list;
            list = new Gson().fromJson(selectedJson, type);
            int position = savedInstanceState.getInt("currentPositionItem");

            // Cleared before adding, so restoring over a retained adapter replaces its selection
            // instead of merging into it.
            recentAdapter.selectedNumbers.clear();
            // Selection mode is switched on only when the restored list holds numbers. Action mode
            // is shown only when the list holds numbers.
            recentAdapter.selectionMode = !list.isEmpty();

            recentAdapter.selectedNumbers.addAll(list);
            recentAdapter.selectedPosition = position;
            // A full refresh, because any row's selected look may have changed.
            recentAdapter.notifyDataSetChanged();

            progressIndicator.setVisibility(View.GONE);
            // Replaces the field with the saved list; the else branch below makes sure it is a
            // fresh list when there is no saved state.
            adapterItems = savedInstanceState.getParcelableArrayList("adapterItems");
            String savedText = savedInstanceState.getString("myStringKey");

            editText.setText(savedText);
            // The second setSelection below moves the cursor to the end anyway; since the saved
            // value is the text length, both give the same position.
            editText.setSelection(savedInstanceState.getInt("currentCursorPosition", 0));
            editText.setSelection(editText.getText().toString().length());

            // With non-blank restored text the pad is made visible at once without the slide
            // animation, and the search is re-run so results match the text.
            if (!editText.getText().toString().trim().isEmpty()) {
                searchContacts(savedText);
                dialerLayout.setVisibility(View.VISIBLE);
                dailerButton.setVisibility(View.GONE);
                numberRemoveButton.setVisibility(View.VISIBLE);
                filterOpenButton.setVisibility(View.INVISIBLE);
                Intent intent = new Intent("HIDE_BOTTOMNAVIGATION");
                intent.putExtra("BOTTOM_NAV_ACTION", "close_nav");
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
            }
        }
        else {
            adapterItems = new ArrayList<>();
        }

        // Runs on both paths, so a selection kept by a retained adapter also brings back the
        // action mode bar.
        if (!recentsAdapter.selectedNumbers.isEmpty()) showActionMode();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a new LiveData and observer on every resume, bound to the view lifecycle.
        observeRecentCalls();
        updateFirstTimeLayout();
        // If the app has lost the default dialer role while away, any selection is dropped and the
        // normal toolbar comes back.
        if (!isDefaultDialer()) {
            exitSelectionMode();
        }

        // Blank text, spaces included, means recents are shown; otherwise the search results and
        // the dial pad are shown.
        if (editText.getText().toString().trim().isEmpty()) {
            recentsRecycler.setVisibility(View.VISIBLE);
            dialerRecycler.setVisibility(View.GONE);
            // A hidden pad is left as it is: the slide's end would hide a pad a DIAL opens meanwhile.
            if (dialerLayout.isShown()) hideDialer();
        } else {
            recentsRecycler.setVisibility(View.GONE);
            dialerRecycler.setVisibility(View.VISIBLE);
            // Re-runs the search because contacts may have changed while the fragment was paused.
            searchContacts(editText.getText().toString());
            // Only slides the pad in when it is not already on screen, which avoids replaying the
            // animation on each resume.
            if (!dialerLayout.isShown()) showDialer();
            Intent intent = new Intent("HIDE_BOTTOMNAVIGATION");
            intent.putExtra("BOTTOM_NAV_ACTION", "close_nav");
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
        }

    }


    public void pressNumberButton(LinearLayout layout, String numberText) {

        // Disable the layout until the delayed task runs
        layout.setEnabled(false);

        // Posting to the field's message queue lets the digit be inserted after the current click
        // finishes, on the UI thread.
        editText.post(new SearchTask(this, numberText, 1));

        numberRemoveButton.setVisibility(View.VISIBLE);
        contactListText.setText(R.string.Dial);
        filterOpenButton.setVisibility(View.GONE);

        // A disabled view does not fire its click listener, so taps on this key are ignored until
        // the scheduled UiTask runs on it 100 ms later.
        layout.postDelayed(new UiTask(2, layout), 100); // 100ms delay
    }


    public void exitSelectionMode() {
        actionModeLayout.setVisibility(View.GONE);
        contactListText.setVisibility(View.VISIBLE);
        deleteButtonLayout.setVisibility(View.GONE);
        speedDialOpenButton.setVisibility(View.VISIBLE);
        // The filter button is only visible while no search text is typed; with text it keeps its
        // space as INVISIBLE.
        if (editText.getText().toString().trim().isEmpty()) {
            filterOpenButton.setVisibility(View.VISIBLE);
        } else {
            filterOpenButton.setVisibility(View.INVISIBLE);
        }


        // Bottom navigation is reopened, and the dialer button shown, only when the pad is not on
        // screen; with the pad open both stay as the pad set them.
        if (!dialerLayout.isShown()) {
            if (editText.getText().toString().trim().isEmpty()) {
                dailerButton.setVisibility(View.VISIBLE);

            } else {
                dailerButton.setVisibility(View.GONE);

            }
            Intent intent = new Intent("HIDE_BOTTOMNAVIGATION");
            intent.putExtra("BOTTOM_NAV_ACTION", "open_nav");
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
        }

        // Selection is cleared last so the refreshed rows draw without their selected state.
        recentsAdapter.selectedNumbers.clear();
        recentsAdapter.notifyDataSetChanged();

    }

    public void updateSelectedCount(int count) {
        // A count of zero, for example after the last selected row is unselected, leaves selection
        // mode instead of showing "0".
        if (count == 0) {
            exitSelectionMode();
        } else {
            // The label is the count wrapped by TextFormatter.surround with a space on each side,
            // followed by the Selectednotes string.
            String selectedCount = TextFormatter.surround(" ",
                    count,
                    " ").append(requireContext().getString(R.string.Selectednotes)).toString();
            selectedCountText.setText(selectedCount);
            // The icon reflects "all selected": with 5 recent calls, 5 selected shows selectbtn
            // while 3 selected shows emptyicon.
            if (count == viewModel.recentCalls.size()) {
                selectedDeleteButton.setImageResource(R.drawable.selectbtn);
            } else selectedDeleteButton.setImageResource(R.drawable.emptyicon);
        }
    }


    @Override
    public void onItemLongPress(int position) {
        showActionMode();
    }

    public void showActionMode() {
        actionModeLayout.setVisibility(View.VISIBLE);
        contactListText.setVisibility(View.INVISIBLE);
        // Updates the count text first; an empty selection makes updateSelectedCount call
        // exitSelectionMode, and the steps below then hide the bars again.
        updateSelectedCount(recentsAdapter.selectedNumbers.size());
        Intent closeScreenIntent = new Intent("HIDE_BOTTOMNAVIGATION");
        closeScreenIntent.putExtra("BOTTOM_NAV_ACTION", "close_nav");
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(closeScreenIntent);
        dailerButton.setVisibility(View.INVISIBLE);
        // The pad is hidden at once with no slide, unlike hideDialer, so selection mode never
        // shares the screen with it.
        dialerLayout.setVisibility(View.GONE);
        speedDialOpenButton.setVisibility(View.GONE);
        filterOpenButton.setVisibility(View.GONE);
        deleteButtonLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onSelectionCountChanged(int selectedCount) {
        updateSelectedCount(selectedCount);
    }


    public void observeRecentCalls() {
        RecentCallLogDao recentCallLogDao = Databasehelper.getInstance(requireContext()).contactNameDao();
        // Returns one row per recentCallUri: the row with that URI's latest date, newest first;
        // URIs with rows at 10 and 20 and at 15 give the row at 20, then the one at 15.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM RecentCallLogTB WHERE recentCallDate IN (SELECT MAX(recentCallDate) FROM RecentCallLogTB GROUP BY recentCallUri) ORDER BY recentCallDate DESC", 0);
        // The invalidation tracker re-runs RecentCallQueryTask whenever RecentCallLogTB changes,
        // so the list refreshes without another call here.
        androidx.lifecycle.LiveData liveData = ((androidx.room.RoomDatabase) recentCallLogDao.__db).getInvalidationTracker().createLiveData(new String[]{"RecentCallLogTB"},
                new RecentCallQueryTask(recentCallLogDao, query, 0));
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // The observer is tied to the view lifecycle, so it stops on onDestroyView and never
        // updates views that no longer exist.
        liveData.observe(lifecycleOwner, new BlockedCountCallback(25, this));
    }


    public void requestCallLogPermissions() {
        // The request is made only when none of the three permissions is granted; if any one is
        // already held, nothing is asked.
        if (androidx.core.app.ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED &&
                androidx.core.app.ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED &&
                androidx.core.app.ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_CALL_LOG,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.CALL_PHONE
            };

            // Request code 6677 goes to the activity, so its permission result callback receives
            // it rather than this fragment.
            androidx.core.app.ActivityCompat.requestPermissions(requireActivity(), permissions, 6677);
        }
    }


    public void requestCallLogAndPhoneStatePermissions() {
        // Same rule as above with READ_PHONE_STATE added: all four must be missing for the dialog
        // to show, and it reuses request code 6677.
        if (androidx.core.app.ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED &&
                androidx.core.app.ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED &&
                androidx.core.app.ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED &&
                androidx.core.app.ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_CALL_LOG,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE
            };

            androidx.core.app.ActivityCompat.requestPermissions(requireActivity(), permissions, 6677);
        }
    }


    public void updateFirstTimeLayout() {

        // Synchronous count on the recents table, used to tell a first run with no stored calls
        // from later runs.
        int recentCount = Databasehelper.getInstance(requireContext()).contactNameDao().getCount();

        if (isDefaultDialer()) {
            firstTimeLayout.setVisibility(View.GONE);
            fullLayout.setVisibility(View.VISIBLE);
            permissionLayout.setVisibility(View.GONE);

            // With the role held but no stored calls, a broadcast asks whoever listens for
            // GET_FIRST_TIME_RECENT_DATA to fill the table.
            if (recentCount == 0) {
                Intent getRecentIntent = new Intent("GET_FIRST_TIME_RECENT_DATA");
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(getRecentIntent);
            }

            boolean isReadCallLog = androidx.core.app.ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CALL_LOG)
                    == PackageManager.PERMISSION_GRANTED;
            // The permission banner appears only when both reading and writing the call log are
            // denied.
            if (!isReadCallLog && androidx.core.app.ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CALL_LOG)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionLayout.setVisibility(View.VISIBLE);
                permissionText.setText(getString(R.string.CallLogPermissionText));
            }


        } else {
            // Without the role, the full layout replaces the first-time layout only once calls are
            // stored; with none, the layouts are left as they are.
            if (recentCount != 0) {
                firstTimeLayout.setVisibility(View.GONE);
                fullLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    public void dimWindowBackground(PopupWindow popupWindow) {
        // The popup's root view is the popup window itself, so its layout params are
        // WindowManager.LayoutParams and can take window flags.
        View parentView = popupWindow.getContentView().getRootView();

        WindowManager windowManager = (WindowManager) popupWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) parentView.getLayoutParams();
        // FLAG_DIM_BEHIND with dimAmount 0.5 darkens what lies behind the popup to half
        // brightness, and updateViewLayout applies it to the live window.
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        windowManager.updateViewLayout(parentView, params);
    }

    public void hideDialer() {
        // Slides the pad down by its own height, from 0 to getHeight(), in 300 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(
                dialerLayout,
                "translationY",
                0f,
                dialerLayout.getHeight()
        );

        anim.setDuration(300);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();

        // Adding the listener after start still catches the end, since the animation runs over
        // later frames on this thread.
        anim.addListener(new AnimatorEndListener(1, this));
    }

    public void showDialer() {
        // Made visible before the animation starts so the upward slide is seen; the pad starts one
        // height below its place and settles at 0.
        dialerLayout.setVisibility(View.VISIBLE);
        dailerButton.setVisibility(View.GONE);
        Intent intent = new Intent("HIDE_BOTTOMNAVIGATION");
        intent.putExtra("BOTTOM_NAV_ACTION", "close_nav");
        // This broadcast goes through MainActivity.currentInstance, not the fragment's context.
        LocalBroadcastManager.getInstance(MainActivity.currentInstance).sendBroadcast(intent);

        ObjectAnimator anim = ObjectAnimator.ofFloat(
                dialerLayout,
                "translationY",
                dialerLayout.getHeight(),
                0f
        );

        anim.setDuration(300);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
    }


    public void handleSpeedDialNumber(int speedDialNumber) {
        SpeedDialModel speedDialModel = null;

        RecentCallLogDao2 db = Databasehelper.getInstance(requireContext()).recentCallLogDao();

        // Finds the speed-dial entry for the pressed key; the number is bound as a long into the
        // single placeholder.
        RoomSQLiteQuery c = RoomSQLiteQuery.acquire("SELECT * FROM SpeedDialDb WHERE dialerNumber = ?", 1);
        c.bindLong(1, speedDialNumber);

        androidx.room.RoomDatabase roomDatabase = (androidx.room.RoomDatabase) db.database;
        // Throws if called inside a suspending Room transaction, since this query blocks the
        // calling thread.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(roomDatabase, c, false, null);
        try {
            // Column indexes are looked up by name, so the query works whatever the column order
            // of SpeedDialDb is.
            int v2 = CursorUtil.getColumnIndex(query, "dialerNumber");
            int v3 = CursorUtil.getColumnIndex(query, "contact_id");

            // Only the first matching row is read; any further rows for the same key are ignored.
            if (query.moveToFirst()) {
                int dialerNumber = query.getInt(v2);
                int contactId = query.getInt(v3);
                speedDialModel = new SpeedDialModel(dialerNumber, contactId);
            }
        } finally {
            // Closing the cursor and releasing the query runs even if reading fails; release
            // returns the query object to Room's shared pool.
            query.close();
            c.release();
        }


        if (speedDialModel != null) {
            // An assigned key clears the typed digits before calling, so the long press does not
            // leave the key's digit in the field.
            editText.setText("");
            Contact contact = Databasehelper.getInstance(requireContext()).categoryDao().getContactById(speedDialModel.getContactId());
            if (contact != null) {

                // A call starts only when CALL_PHONE is granted and the app holds the dialer role;
                // otherwise the user is asked to make it the default dialer.
                if (androidx.core.app.ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED && isDefaultDialer()) {
                    // Permission is granted
                    ((MainActivity) requireActivity()).showSimSelectionDialog(contact.getNumber().get(0).getUserNumber());
                } else {
                    requestDefaultDialer();
                }
            }

        } else {
            // With no entry for this key, a confirmation dialog offers to assign one.
            numberRemoveButton.setVisibility(View.VISIBLE);

            MainActivity context = (MainActivity) requireActivity();
            Dialog dialog = new Dialog(context, R.style.CustomDialog2);
            View view = LayoutInflater.from(context).inflate(R.layout.conformationdailog, null);
            dialog.setContentView(view);
            // Not cancelable, so only the two buttons can close the dialog; back and outside taps
            // do nothing.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Width is 90% of the screen, for example 972 px on a 1080 px wide screen; the
                // dialog sits at the bottom, lifted by activity_margin.
                params.width = (int) (BaseActvitiy.getScreenWidth(context) * 0.90);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM; // Dialog at bottom

                // Offset the dialog from the bottom
                int offset = context.getResources().getDimensionPixelSize(R.dimen.activity_margin);
                params.y = offset;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                window.setWindowAnimations(R.style.DialogAnimation); // Apply animations
            }

            TextView yesButton = view.findViewById(R.id.yesbtn);
            yesButton.setTextColor(context.getColor(R.color.HeadingText));
            TextView noButton = view.findViewById(R.id.nobtn);
            TextView conformationTitle = view.findViewById(R.id.conformationtitle);
            TextView conformationText = view.findViewById(R.id.conformationtext);

            yesButton.setText(R.string.Add);
            yesButton.setSelected(true);
            noButton.setText(R.string.Cancel);
            noButton.setSelected(true);

            conformationTitle.setText(R.string.speed_dial_text_1);
            conformationText.setText(R.string.speedDialDialogText);

            // ActionClickListener2 gets the pressed key number, so the add action knows which key
            // is being assigned; code 4 picks its behavior.
            yesButton.setOnClickListener(new ActionClickListener2(context, speedDialNumber, dialog, 4));

            noButton.setOnClickListener(new DismissDialogListener(dialog, 1));
            dialog.show();
        }

    }


    public boolean isDefaultDialer() {
        TelecomManager telecomManager = (TelecomManager) requireContext().getSystemService(Context.TELECOM_SERVICE);
        // getDefaultDialerPackage can return null, and calling equals on the app's own name then
        // simply gives false.
        String defaultDialerPackage = telecomManager.getDefaultDialerPackage();
        String appPackageName = requireContext().getPackageName();
        return appPackageName.equals(defaultDialerPackage);
    }

    public void requestDefaultDialer() {
        // Only ask if the app is not already the default dialer
        String defaultDialerPackage = telecomManager.getDefaultDialerPackage();
        String packageName = requireContext().getPackageName();

        if (defaultDialerPackage == null || !defaultDialerPackage.equals(packageName)) {
            try {
                Intent intent;

                // API 29 and above use the dialer role through RoleManager; older versions use the
                // TelecomManager change-default-dialer intent with this package name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RoleManager roleManager = (RoleManager) requireContext().getSystemService(Context.ROLE_SERVICE);
                    // Returns without showing anything if the role does not exist on the device or
                    // is already held.
                    if (!EditTextHelper.isRoleAvailable(roleManager) || EditTextHelper.isRoleHeld(roleManager)) {
                        return; // Don't show dialog if role isn't available or already held
                    }
                    intent = EditTextHelper.createRequestRoleIntent(roleManager);
                } else {
                    intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                    intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName);
                }

                // Request code 11 comes back in onActivityResult; exceptions such as no activity
                // handling the intent are only printed.
                startActivityForResult(intent, 11);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void searchContacts(String query) {
        // A search still running is cancelled with interruption, so only the latest query's result
        // should reach the list.
        if (searchFuture != null && !searchFuture.isDone()) {
            searchFuture.cancel(true);
        }

        // Code 0 marks a background search; pressNumberButton posts the same class with code 1 to
        // the UI thread instead.
        SearchTask searchTask = new SearchTask(this, query, 0);
        // Keeping only this future is enough, because the single-thread executor never runs two
        // searches at once.
        searchFuture = searchExecutor.submit(searchTask);
    }

}
