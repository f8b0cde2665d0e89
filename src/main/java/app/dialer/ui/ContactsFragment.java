/*
 * Shows the saved contacts from the Room table `cutegory_list`, with a search mode, a permission
 * banner and a multi-select delete mode. onCreateView binds the views and onViewCreated wires
 * adapters, swipe handling and clicks. Each onResume rebuilds a LiveData query and picks which
 * layouts to show from the granted permissions and the stored contact count. The fragment talks to
 * the hosting MainActivity and other screens through LocalBroadcastManager: it registers receivers
 * in onCreate, removes them in onDestroy, and sends actions such as HIDE_BOTTOMNAVIGATION and
 * GET_FIRST_TIME_DATA. Searches run on a single-thread executor and post results back to the main
 * thread only while their query is still the latest.
 */
package app.dialer.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.l4digital.fastscroll.FastScrollRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import app.contacts.storage.Contact;
import app.contacts.storage.ContactDao;
import app.contacts.storage.ContactQueryTask;
import app.contacts.ui.MixedContactAdapter;
import app.contacts.ui.SearchContactAdapter;
import app.scroll.ScrollButtonListener;
import app.swipe.RecentCallListener;
import app.swipe.SelectionModeHelper;
import app.swipe.MultiSwipeCallback;
import viewmodel.ContactsViewModel;
import factory.ViewModelFactory;

import androidx.core.app.ActivityCompat;

import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModelProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.recyclerview.widget.ItemTouchHelper;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

/**
 * Implements RecentCallListener so it can be handed to MixedContactAdapter as its listener.
 * Several view fields are static, so they refer to the views of the most recently created
 * instance.
 */
public class ContactsFragment extends Fragment implements RecentCallListener {

    /**
     * Obtained in onViewCreated; it supplies the full contact list and the name search used by
     * runSearchLogic and by restored search state.
     */
    public ContactsViewModel viewModel;
    /**
     * The last task submitted by runSearchLogic; it is cancelled when still running as a newer
     * query comes in.
     */
    public Future<?> searchFuture;
    public View rootView;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so the selection outlives a single fragment instance. It is written to JSON in
     * onSaveInstanceState, read back in onCreate, and cleared in onDestroy and by the clear and
     * first-time receivers.
     */
    public static ArrayList<Integer> selectedList = new ArrayList<>();
    public FastScrollRecyclerView recyclerView;
    /**
     * Created again in onViewCreated for each new view, so its listener is the current instance.
     */
    public static MixedContactAdapter adapter;
    /**
     * Saved as a parcelable list in onSaveInstanceState and replaced in onViewStateRestored, which
     * falls back to an empty list when there is no saved state.
     */
    public ArrayList<Parcelable> adapterItems = new ArrayList<>();
    public final ArrayList<Object> pendingItems = new ArrayList<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Hidden by onResume on API 33+ when no permission is granted and the table is empty.
     */
    public static LinearProgressIndicator progressIndicator;
    public RelativeLayout permissionLayout, showFragmentLayout, search_layout,
            contactLayout, deleteButtonLayout, firstTimeRelativelayout;
    /**
     * The search field; every text change, including each programmatic setText, runs
     * runSearchLogic through the watcher added in onViewCreated.
     */
    public static EditText et;
    /**
     * Having one thread means searches run one at a time in submission order. onDestroy calls
     * shutdownNow, which interrupts a running search and drops any queued ones.
     */
    public final ExecutorService searchExecutor = Executors.newSingleThreadExecutor();
    public TextView allowButton, DoneButton, DeleteText, PermissionText;
    public ImageView fabButton, searchButton, clearTextButton, backButton;
    public MaterialCardView scrollButton;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after
     * process death or a configuration change.
     */
    public ContactsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
        // Replaces the static list with the selection saved as JSON by onSaveInstanceState, so
        // selections survive recreation.
        if (savedInstanceState != null) {
            String json = savedInstanceState.getString("selectedList");
            Type type = new TypeToken<ArrayList<Integer>>() {
            }.getType();
            selectedList = new Gson().fromJson(json, type);
        }

        // The receivers are tied to the fragment's lifetime rather than its view's. Each
        // registration here is paired with an unregister call in onDestroy.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(actionModeReceiver, new IntentFilter("ACTION_MODE_EVENT"));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(FirstTimeLayout, new IntentFilter("FIRST_TIME_LAYOUT_HIDE"));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(clearSelectedList, new IntentFilter("CLEAR_SELECTED_LIST_DATA"));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(shownList, new IntentFilter("Shown_List"));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(contactPermission, new IntentFilter("Contact_Permission"));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(showBottomnav, new IntentFilter("show_layout_bottom"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static selection keeps it from leaking into the next instance. The static
        // adapter is refreshed so it stops drawing the old checks.
        selectedList.clear();
        adapter.notifyDataSetChanged();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(actionModeReceiver);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(FirstTimeLayout);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(clearSelectedList);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(shownList);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(contactPermission);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(showBottomnav);
        // shutdown lets any queued work finish, while shutdownNow also interrupts an in-flight
        // search.
        executor.shutdown();
        searchExecutor.shutdownNow();
    }



    /**
     * Hosts that page fragments call this when the page's visibility changes. Leaving the page
     * closes the keyboard.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            // Hide the keyboard
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getView is null before onCreateView and after onDestroyView, so the keyboard is
            // hidden only while a window token exists.
            if (imm != null && getView() != null) {
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query keeps rows with a non-empty name, a number other than the literal '[]', and
        // is_Bin = 0. It sorts them by name without regard to case.
        ContactDao dao = Databasehelper.getInstance(requireContext()).categoryDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT id AS id, contact_name AS contactName, profile_Image AS contactProfileImage ,background_color as backgroundColor FROM cutegory_list WHERE contact_name IS NOT NULL AND contact_name != '' AND contact_number IS NOT NULL AND contact_number NOT LIKE '[]' AND is_Bin = 0 ORDER BY contact_name COLLATE NOCASE ASC", 0);
        // The invalidation tracker reruns ContactQueryTask whenever `cutegory_list` changes, so
        // inserts or deletes reach the list without a manual reload.
        LiveData liveData = ((RoomDatabase) dao.database).getInvalidationTracker().createLiveData(new String[]{"cutegory_list"}, new ContactQueryTask(dao, query, 0));
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Observation needs the view's lifecycle owner, so this runs only while the view exists; otherwise it throws.
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // Each emission replaces the whole list held by the static adapter.
        liveData.observe(viewLifecycleOwner, contacts -> adapter.setContacts((List<Contact>) contacts));
        // The stored row count decides whether the first import has to be requested with
        // GET_FIRST_TIME_DATA.
        int contactCount = Databasehelper.getInstance(requireContext()).categoryDao().getContactCount();
        // API 33+ weighs three permissions: notifications, read contacts and write contacts. With
        // all three granted, the banner is hidden and the list is shown. With only some granted,
        // the list is shown under the banner. With none granted, the layouts are changed only when
        // contacts already exist.
        if (Build.VERSION.SDK_INT >= 33) {
            if ((ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED)) {
                permissionLayout.setVisibility(View.GONE);
                ShowMainLayout();
                if (contactCount == 0) {
                    Intent intent = new Intent("GET_FIRST_TIME_DATA");
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
                }
            } else if ((ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED)) {
                // This case covers notifications denied while both contact permissions are
                // granted. For example, with 0 stored contacts it shows the list, asks for the
                // first import and sets the text, and the lines after it then show the banner too.
                if (!(ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED)) {
                    if (contactCount == 0) {
                        ShowMainLayout();
                        Intent intent = new Intent("GET_FIRST_TIME_DATA");
                        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
                        updatePermissionText();
                    }
                }
                ShowMainLayout();
                permissionLayout.setVisibility(View.VISIBLE);
                updatePermissionText();
            } else {

                // With no permission granted and an empty table, only the progress bar is hidden
                // and the first-time layout stays as it is.
                if (contactCount == 0) {
                    progressIndicator.setVisibility(View.GONE);
                } else {
                    ShowMainLayout();
                    updatePermissionText();
                }
            }
        } else {

            // Below API 33 the banner first appears when either contact permission is missing. The
            // next check then hides it again if either one is granted. For example, READ granted
            // with WRITE denied ends with the banner hidden and the list shown. With both denied,
            // the banner stays, and the list is shown only if rows already exist.
            if (!(ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED) || !(ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED)) {
                permissionLayout.setVisibility(View.VISIBLE);
                updatePermissionText();
            }
            if ((ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED)) {
                permissionLayout.setVisibility(View.GONE);
                ShowMainLayout();
                if (contactCount == 0) {
                    Intent intent = new Intent("GET_FIRST_TIME_DATA");
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
                }

            } else {
                if (contactCount != 0) {
                    ShowMainLayout();
                    updatePermissionText();
                }
            }
        }

        // The keyboard is closed on every resume, whatever mode the screen is in.
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getView() != null) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
        // Re-running the search refreshes the results against data that may have changed while the
        // fragment was paused.
        if (search_layout.isShown()) {
            runSearchLogic();
        }
        // Once onViewCreated has attached the watcher, the setText("") here also starts a blank search.
        if (!MainActivity.currentInstance.isDefaultDialer()) {
            // When the app is not the default dialer, search mode is dropped on each resume and
            // the normal list comes back.
            search_layout.setVisibility(View.GONE);
            contactLayout.setVisibility(View.VISIBLE);
            et.setText("");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewModelFactory viewModelFactory = new ViewModelFactory(0);
        // A ViewModelProvider scoped to this fragment returns the same ContactsViewModel across
        // configuration changes.
        viewModel = (ContactsViewModel) new ViewModelProvider(this, viewModelFactory).get(ContactsViewModel.class);
        // Closes any keyboard left open by whichever view held focus in the activity.
        View currentFocusedView = getActivity().getCurrentFocus();
        if (currentFocusedView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
            }
        }
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is rebuilt for every new view, with this fragment as its listener, and
        // stored in the static field that receivers and onDestroy refresh.
        adapter = new MixedContactAdapter(requireContext(), this);
        recyclerView.setAdapter(adapter);
        requireContext();
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // searchAdapter was created in onCreateView, which runs before this method.
        searchRecyclerView.setAdapter(searchAdapter);
        // Swipe gestures apply only to the main list, not to the search results.
        MultiSwipeCallback swipeAdapterClass = new MultiSwipeCallback(requireContext(), adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeAdapterClass);
        // Attach ItemTouchHelper to RecyclerView
        itemTouchHelper.attachToRecyclerView(recyclerView);
        MainActivity activity = (MainActivity) requireActivity();
        // Entering search asks the host to close the bottom navigation, swaps the contact layout
        // for the search layout, and opens the keyboard on the field.
        searchButton.setOnClickListener(v -> {
            Intent intent = new Intent("HIDE_BOTTOMNAVIGATION");
            intent.putExtra("BOTTOM_NAV_ACTION", "close_nav");
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
            contactLayout.setVisibility(View.GONE);
            search_layout.setVisibility(View.VISIBLE);
            et.requestFocus();
            et.setCursorVisible(true);
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                runSearchLogic();
            }
        });
        // Both the banner's allow button and the done button lead to the activity's permission
        // request.
        allowButton.setOnClickListener(v -> activity.checkAndRequestPermissions());
        DoneButton.setOnClickListener(v -> activity.checkAndRequestPermissions());
        clearTextButton.setOnClickListener(v -> {
            et.setText("");
        });
        scrollButton.setOnClickListener(v -> recyclerView.smoothScrollToPosition(0));
        // Clearing the text first starts a blank search through the watcher, so the search list is
        // already full the next time search opens.
        backButton.setOnClickListener(v -> {
            et.setText("");
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
            contactLayout.setVisibility(View.VISIBLE);
            search_layout.setVisibility(View.GONE);
        });
        fabButton.setOnClickListener(v -> {
            // The CreateContact flag on MainActivity is set before the permission check, so it is
            // set even when the permission dialog is shown instead.
            MainActivity.CreateContact = "Creating";
            boolean permissionsNotGranted = ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED;

            // shouldShowRequestPermissionRationale returns false both before the first request and
            // after a permanent denial. Combined with a missing permission, that sends the user to
            // the explanation dialog. For example, READ denied with no rationale shows the dialog,
            // while both contact permissions granted opens the create flow.
            boolean notAllowedToAsk = !activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS);

            if (permissionsNotGranted && notAllowedToAsk) {
                activity.showPermissionNeededDialog();
            } else {
                new app.ui.actions.MainClickListener(activity, 0).onClick(v);
            }
        });

        // Returning true consumes every touch, so taps on the delete bar never reach the list
        // beneath it.
        deleteButtonLayout.setOnTouchListener((view1, motionEvent) -> true);
        // Touching the results hides the keyboard. Returning false lets scrolling and item clicks
        // go on as usual.
        searchRecyclerView.setOnTouchListener((view1, motionEvent) -> {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
            return false;
        });
        recyclerView.addOnScrollListener(new ScrollButtonListener(this));
    }


    /**
     * Handles ACTION_MODE_EVENT broadcasts and is registered in onCreate.
     */
    public final BroadcastReceiver actionModeReceiver = new ActionReceiver(this, 0);

    /**
     * The "show_layout" extra switches delete mode. "show_buttons" shows the delete bar, leaves
     * search and hides the fab and bottom navigation. "hide_buttons" hides the bar and asks for
     * the bottom navigation again. Any other value or a missing extra does nothing.
     */
    public final BroadcastReceiver showBottomnav = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("show_layout");
            if (action != null) {
                if (action.equals("show_buttons")) {
                    deleteButtonLayout.setVisibility(View.VISIBLE);
                    closeSearch();
                    hideBottomNavigation();
                } else if (action.equals("hide_buttons")) {
                    deleteButtonLayout.setVisibility(View.GONE);
                    fabButton.setVisibility(View.VISIBLE);
                    showBottomNavigation();
                }

            }
        }
    };
    /**
     * Fires when the first-time layout should go away. It drops any selection, hides the
     * onboarding layout and reveals the list container.
     */
    public final BroadcastReceiver FirstTimeLayout = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("FIRST_TIME_LAYOUT");
            if (action != null && action.equals("hide_layout")) {
                if (!selectedList.isEmpty()) {
                    selectedList.clear();
                    adapter.notifyDataSetChanged();
                }
                firstTimeRelativelayout.setVisibility(View.GONE);
                showFragmentLayout.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Drops every selection and redraws the list so the check marks disappear.
     */
    public final BroadcastReceiver clearSelectedList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            selectedList.clear();
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * The "Open_Fragment1" action, with either contact permission granted, repeats onResume's
     * granted path: the banner goes, the list shows, and an empty table triggers the first import.
     * The count is read even when the action does not match.
     */
    public final BroadcastReceiver contactPermission = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");
            int contactCount = Databasehelper.getInstance(requireContext()).categoryDao().getContactCount();

            if (action != null && action.equals("Open_Fragment1")) {
                if ((ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED)) {
                    permissionLayout.setVisibility(View.GONE);
                    ShowMainLayout();
                    if (contactCount == 0) {
                        Intent intent2 = new Intent("GET_FIRST_TIME_DATA");
                        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent2);
                    }
                }
            }
        }
    };

    public final BroadcastReceiver shownList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "shownContact" extra reads as 0 before being passed on.
            int mItems = intent.getIntExtra("shownContact", 0);
            onSelectionCountChanged(mItems);
        }
    };

    @Override
    public void onSelectionCountChanged(int count) {
        // Announces a selection change through the activity's LocalBroadcastManager. The intent
        // carries no extras.
        Intent intent = new Intent("SET_COUNT_DATA");
        LocalBroadcastManager.getInstance(MainActivity.currentInstance).sendBroadcast(intent);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the items written by onSaveInstanceState.
            adapterItems = savedInstanceState.getParcelableArrayList("adapterItems");
            String editTextValue = savedInstanceState.getString("myStringKey2");
            String content2 = savedInstanceState.getString("myStringKey3");
            // The "true" flag means search was open when state was saved. Search is reopened with
            // the saved text, the bottom navigation is hidden, and the query runs again.
            if (content2 != null && content2.equals("true")) {
                // setText already runs runSearchLogic through the watcher, so the explicit call
                // below submits a second search that cancels the first if it is still running.
                et.setText(editTextValue);
                search_layout.setVisibility(View.VISIBLE);
                contactLayout.setVisibility(View.GONE);
                Intent intent = new Intent("HIDE_BOTTOMNAVIGATION");
                intent.putExtra("BOTTOM_NAV_ACTION", "close_nav");
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
                et.requestFocus();
                runSearchLogic();
                // For a blank query the full list also goes straight to the search adapter on the
                // main thread, without waiting for the background search.
                if (editTextValue != null && editTextValue.trim().isEmpty()) {
                    viewModel.getContacts(requireContext());
                    if (!viewModel.getContacts(requireContext()).isEmpty()) {
                        searchAdapter.submitList(viewModel.getContacts(requireContext()));
                    }
                }
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            // A fresh start has no saved items, so the list starts empty rather than left over
            // from an earlier instance.
            adapterItems = new ArrayList<>();
        }
    }

    @Override
    public void onItemLongPress(int position) {
        // A long press hides the fab and bottom navigation, then starts action mode with the
        // activity's SelectionModeHelper. The helper is created and stored on the activity the
        // first time, and reused on later presses.
        hideBottomNavigation();
        SelectionModeHelper actionMode1 = MainActivity.currentInstance.selectionHelper;
        if (actionMode1 == null) {
            actionMode1 = new SelectionModeHelper(MainActivity.currentInstance);
            MainActivity.currentInstance.selectionHelper = actionMode1;

        }
        MainActivity.currentInstance.startActionMode(actionMode1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is MainActivity, which the click
        // handlers here also assume.
        MainActivity activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
        recyclerView = rootView.findViewById(R.id.recycle1);
        searchRecyclerView = rootView.findViewById(R.id.searchrecycle);
        progressIndicator = rootView.findViewById(R.id.progress);
        permissionLayout = rootView.findViewById(R.id.permissionLayout);
        firstTimeRelativelayout = rootView.findViewById(R.id.firstTimeRelativeLayout);
        DoneButton = rootView.findViewById(R.id.donebtn);
        DeleteText = rootView.findViewById(R.id.empty_contact_text);
        allowButton = rootView.findViewById(R.id.allowButton);
        PermissionText = rootView.findViewById(R.id.permissionText);
        showFragmentLayout = rootView.findViewById(R.id.showFragmentLayout);
        contactLayout = rootView.findViewById(R.id.contactLayout);
        search_layout = rootView.findViewById(R.id.searchLayout);
        fabButton = rootView.findViewById(R.id.fabbtn);
        searchButton = rootView.findViewById(R.id.search_button);
        LinearLayout cardView = rootView.findViewById(R.id.search_bar);
        // The search adapter is built here so onViewCreated can attach it to searchRecyclerView.
        searchAdapter = new SearchContactAdapter(requireActivity());
        et = rootView.findViewById(R.id.editTextText);
        deleteButtonLayout = rootView.findViewById(R.id.delete_btn_layout);
        RelativeLayout deleteButtonLayout2 = rootView.findViewById(R.id.contact_delete_btn);
        clearTextButton = rootView.findViewById(R.id.clear_text_btn);
        backButton = rootView.findViewById(R.id.backbtn);
        scrollButton = rootView.findViewById(R.id.scroll_btn);
        // The static selection can outlive the view. When it is non-empty, the new view opens with
        // the fab and bottom navigation hidden, as in selection mode.
        if (!selectedList.isEmpty()) {
            hideBottomNavigation();
        }
        return rootView;
    }

    /**
     * Returns from search to the list and resets the results to the top. Clearing the text also
     * starts a blank search through the watcher.
     */
    public void closeSearch() {
        contactLayout.setVisibility(View.VISIBLE);
        search_layout.setVisibility(View.GONE);
        searchRecyclerView.scrollToPosition(0);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {

        }, 100);
        et.setText("");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The items are copied into a fresh ArrayList before saving.
        outState.putParcelableArrayList("adapterItems", new ArrayList<>(adapterItems));
        String json = new Gson().toJson(selectedList);
        outState.putString("selectedList", json);
        // isShown is true only when search_layout and all its ancestors are visible and attached.
        // The text is saved either way, while "myStringKey3" records whether search should reopen.
        if (search_layout.isShown()) {
            outState.putString("myStringKey2", et.getText().toString());
            outState.putString("myStringKey3", "true");
        } else {
            outState.putString("myStringKey2", et.getText().toString());
            outState.putString("myStringKey3", "false");
        }
    }

    /**
     * Hides the fab by looking it up in rootView and tells the host through HIDE_BOTTOMNAVIGATION
     * with "close_nav".
     */
    public void hideBottomNavigation() {
        rootView.findViewById(R.id.fabbtn).setVisibility(View.GONE);
        rootView.findViewById(R.id.fabbtn).post(() -> {

        });
        Intent intent = new Intent("HIDE_BOTTOMNAVIGATION");
        intent.putExtra("BOTTOM_NAV_ACTION", "close_nav");
        LocalBroadcastManager.getInstance(MainActivity.currentInstance).sendBroadcast(intent);
    }

    /**
     * Uses the same HIDE_BOTTOMNAVIGATION action as hideBottomNavigation, with "open_nav" in the
     * extra. The fab becomes INVISIBLE, so it keeps its space in the layout.
     */
    public void showBottomNavigation() {
        deleteButtonLayout.setVisibility(View.GONE);
        fabButton.setVisibility(View.INVISIBLE);
        Intent intent = new Intent("HIDE_BOTTOMNAVIGATION");
        intent.putExtra("BOTTOM_NAV_ACTION", "open_nav");
        LocalBroadcastManager.getInstance(MainActivity.currentInstance).sendBroadcast(intent);
    }

    public SearchContactAdapter searchAdapter;
    public static RecyclerView searchRecyclerView;
    /**
     * Written by runSearchLogic and read by the callback posted from each search task to tell
     * whether that task's query is still the latest.
     */
    public volatile String searchQuery = ""; // to track the last search term

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Hides the onboarding layout, shows the list container and leaves the fab INVISIBLE.
     */
    public void ShowMainLayout() {
        firstTimeRelativelayout.setVisibility(View.GONE);
        showFragmentLayout.setVisibility(View.VISIBLE);
        fabButton.setVisibility(View.INVISIBLE);
    }

    public void runSearchLogic() {
        // Reads the field and sets searchQuery on the calling thread, so this runs on the main
        // thread, which is the thread allowed to touch views.
        String query = et.getText().toString();
        updateSearchIcon(); // Update icon immediately for responsive UI

        // Store the latest query
        searchQuery = query;

        // Cancel the previous search task if it's still running or hasn't started.
        if (searchFuture != null && !searchFuture.isDone()) {
            // cancel(true) interrupts the worker, but filtering does not check for interruption,
            // so a cancelled task may still finish. Its result is then dropped by the query check.
            searchFuture.cancel(true);
        }

        // Submit the new search logic as a background task.
        // It captures the 'query' string from the moment this method is called.
        searchFuture = searchExecutor.submit(() -> {
            // requireContext inside the task throws IllegalStateException if the fragment has
            // detached before the task runs.
            List<Contact> filteredContacts;

            // Perform data fetching and filtering on the background thread
            if (query.trim().isEmpty()) {
                // A blank or whitespace-only query skips filtering and shows every contact the
                // view model returns.
                filteredContacts = viewModel.getContacts(requireContext());
            } else {
                List<Contact> allContacts = viewModel.searchContact(requireContext(), query);
                // Both sides are lower-cased in the default locale, so "ann" matches the name
                // "Joanne" and the nickname "Annie".
                String lowerCaseQuery = query.toLowerCase();
                // Phones are compared digits-only on both sides. "(555) 12" becomes "55512", which
                // matches "+1 555-123" as "1555123". A query with no digits matches by name only.
                String normalizedQuery = query.replaceAll("\\D", ""); // Remove non-digit chars for phone search

                // The "super search" filtering logic
                filteredContacts = allContacts.stream()
                        .filter(c -> {
                            // Search by name
                            boolean nameMatch = c.name != null && c.name.toLowerCase().contains(lowerCaseQuery);

                            // Search by nickname
                            boolean nicknameMatch = c.nickName != null && c.nickName.toLowerCase().contains(lowerCaseQuery);

                            // Search by phone number
                            boolean phoneMatch = !normalizedQuery.isEmpty() && c.phones != null && c.phones.stream()
                                    .anyMatch(p -> p != null && p.replaceAll("\\D", "").contains(normalizedQuery));

                            return nameMatch || nicknameMatch || phoneMatch;
                        })
                        .collect(Collectors.toList());
            }

            // Create a final variable to pass to the UI thread, as lambda requires it to be effectively final.
            final List<Contact> finalResults = filteredContacts;

            // Post the results back to the UI thread
            new Handler(Looper.getMainLooper()).post(() -> {
                // CRITICAL CHECK: Only update the UI if the query that just finished processing
                // is still the most recent one.
                if (query.equals(searchQuery)) {
                    // Example: typing "a" then "an" submits two tasks. If the "a" task posts after
                    // searchQuery became "an", its results fail this check and are discarded.
                    searchAdapter.submitList(finalResults);
                }
            });
        });
    }

    public void updateSearchIcon() {
        String query = et.getText().toString();
        // Trimming means a field holding only spaces still shows the search icon rather than the
        // clear cross.
        clearTextButton.setImageResource(query.trim().isEmpty() ? R.drawable.searchiconn1 : R.drawable.actionmodecrossbtn2);
    }

    /**
     * The three checks run in order, and a later match overwrites an earlier text. On API 33+ with
     * notifications and both contact permissions denied, the text moves from PosNotificationDeny
     * to ContactPermissionDeny and ends at BothPermissionDeny. Contacts count as denied here only
     * when both read and write are missing. When no check matches, the text is left unchanged.
     */
    public void updatePermissionText() {
        if (Build.VERSION.SDK_INT >= 33 && !(ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED)) {
            PermissionText.setText(R.string.PosNotificationDeny);
        }
        if (!(ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) && !(ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED)) {
            PermissionText.setText(R.string.ContactPermissionDeny);
        }
        if (Build.VERSION.SDK_INT >= 33 && !(ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) && (!(ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) && !(ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED))) {
            PermissionText.setText(R.string.BothPermissionDeny);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
