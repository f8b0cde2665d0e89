/*
 * Hosts the app's four-page main screen: a ViewPager2 driven only by a bottom navigation bar,
 * above a layout that shows either the data pages or a setup layout, depending on whether the app
 * is the default dialer. onCreate binds the views, registers five local broadcast receivers
 * (removed again in onDestroy) and calls switchFragment. switchFragment picks the start page from
 * the stored ActiveFragment value, the fragmentPos extra or a DIAL, VIEW or CALL intent, and keeps
 * the bar and the pager in step. onResume re-checks default-dialer status, shows auto-start
 * prompts, clears missed-call state and registers a call-log observer. Contact permission requests
 * end in background loading or explanatory dialogs, and moveToBin flags contact rows in the
 * database in batches.
 */
package phone.contacts.dialer.calls.activity;

import app.dialogs.DialogWindowHelper;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.ActionMode;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.navigation.NavigationBarView;

import app.broadcast.ClearClickListener;
import app.broadcast.TaskRunnable;

import androidx.room.util.StringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.touch.TouchHandler;

import app.contacts.ui.MixedContactAdapter;
import app.contacts.ui.PagerFragmentAdapter;

import app.ui.actions.MainActivityReceiver;
import app.ui.actions.DismissDialogListener;
import app.ui.actions.MainAppInitTask;
import app.ui.actions.DialogButtonListener;
import app.ui.actions.MainPermissionClickListener;
import app.ui.actions.DismissDialogListener2;
import app.ui.actions.MainClickListener;

import app.contacts.storage.ContactDao;

import app.locale.LanguageUtil;

import observers.CallLogObserver;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.database.Databasehelper;

import app.dialer.ui.ContactsFragment;

import app.swipe.PrefsHelper;
import app.swipe.RecentCallListener;
import app.swipe.SelectionModeHelper;

/**
 * Of the two RecentCallListener callbacks overridden here, only onItemLongPress has an effect: it
 * hides the floating button.
 */
public class MainActivity extends BaseActvitiy implements RecentCallListener {
    /**
     * Assigned in every onCreate, so it refers to the most recently created instance.
     */
    public static MainActivity currentInstance;
    /** "Creating" once the contacts tab's add button has been pressed. */
    public static String CreateContact;

    public BottomNavigationView bottomNavigation;
    public View contentView;
    public Toolbar toolbar;
    public PagerFragmentAdapter pagerAdapter;
    public ViewPager2 viewPager;
    /**
     * checkAndRequestPermissions starts background loading only while this list is empty.
     */
    public final ArrayList<Object> selectedItems = new ArrayList<>();
    public TextView doneButton;
    public RelativeLayout contactDeleteButton, firstTimeLayout, showDataLayout;
    public RelativeLayout deleteBtnLayout;
    public MaterialDivider divider;
    public ImageView fabButton;
    public CallLogObserver callLogObserver;
    public boolean isInitialized = false;
    /**
     * Limits the Android 13+ change-default-dialer request to once per instance. Without it,
     * returning from that system screen runs onResume again, which would reopen the request. The
     * field is not saved, so a recreated activity asks again.
     */
    private boolean dialerPromptShown;
    /**
     * Kept so that a second switchFragment call, made from onNewIntent, can unregister the
     * previous callback before registering a new one; otherwise each new intent would stack
     * another callback.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    public SelectionModeHelper selectionHelper;
    /** Registered in onCreate; the menu launches screens through it. */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * The second argument selects each receiver's behaviour. onCreate registers each receiver
     * under its own action, and onDestroy unregisters all five.
     */
    public final MainActivityReceiver firstTimeReceiver = new MainActivityReceiver(this, 0);
    public final MainActivityReceiver hideNavReciever = new MainActivityReceiver(this, 1);
    public final MainActivityReceiver setCountReciever = new MainActivityReceiver(this, 2);
    public final MainActivityReceiver recentDataReceiver = new MainActivityReceiver(this, 3);
    public final MainActivityReceiver permissionReciever = new MainActivityReceiver(this, 4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Zero resource ids turn off the enter and exit transition animations.
        overridePendingTransition(0, 0);
        currentInstance = this;
        RecyclerView recyclerView = findViewById(R.id.recycle1);
        fabButton = findViewById(R.id.fabbtn);
        ImageView favaratebtn = findViewById(R.id.favaratebtn);
        ImageView searchbtn = findViewById(R.id.searchbtn);
        Button getbnt = findViewById(R.id.button);
        ListView listView = findViewById(R.id.listview);
        toolbar = findViewById(R.id.toolbar);
        bottomNavigation = findViewById(R.id.bmv);
        doneButton = findViewById(R.id.donebtn);
        divider = findViewById(R.id.divider1);
        bottomNavigation.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);

        bottomNavigation.setItemBackgroundResource(android.R.color.transparent);
        toolbar.setTitle(R.string.app_name);
        contentView = findViewById(android.R.id.content);
        firstTimeLayout = findViewById(R.id.checkFirstTimeLayout);
        showDataLayout = findViewById(R.id.showDataLayout);

        new MixedContactAdapter();
        // Initialize ViewPager2 and FragmentAdapter
        viewPager = findViewById(R.id.ViewPager2);
        pagerAdapter = new PagerFragmentAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // With swiping disabled, pages change only through the bottom navigation and code, so the
        // bar and the pager stay in step.
        viewPager.setUserInputEnabled(false);
        doneButton.setSelected(true);

        //Contact layout
        deleteBtnLayout = findViewById(R.id.delete_btn_layout);
        contactDeleteButton = findViewById(R.id.contact_delete_btn);

        // The result callback is empty, so results of screens started through this launcher are
        // ignored.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
                , result -> {
                });

        // These receivers get only broadcasts sent through LocalBroadcastManager within this
        // process, not system broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(firstTimeReceiver, new IntentFilter("GET_FIRST_TIME_DATA"));
        LocalBroadcastManager.getInstance(this).registerReceiver(hideNavReciever, new IntentFilter("HIDE_BOTTOMNAVIGATION"));
        LocalBroadcastManager.getInstance(this).registerReceiver(setCountReciever, new IntentFilter("SET_COUNT_DATA"));
        LocalBroadcastManager.getInstance(this).registerReceiver(recentDataReceiver, new IntentFilter("GET_FIRST_TIME_RECENT_DATA"));
        LocalBroadcastManager.getInstance(this).registerReceiver(permissionReciever, new IntentFilter("PHONE_PERMISSION_REQUEST"));
        new ContactsFragment();
        selectionHelper = new SelectionModeHelper(this);
        // This flag is set true on each create and reset to false in onStop and onDestroy.
        PrefsHelper.putBoolean(this, "CHECK_MAIN_ACTIVITY_OPEN_FLAG", true);
        fabButton.setOnClickListener(new MainClickListener(this, 0));
        doneButton.setOnClickListener(new MainClickListener(this, 1));
        // Stores page 1, the page tied to the search nav item, as the start page when none is
        // saved yet.
        if (PrefsHelper.getString(this, "ActiveFragment", "").isEmpty()) {
            PrefsHelper.putString(this, "ActiveFragment", "1");
        }

        // Runs last because it uses the pager, bar, buttons, divider and delete layouts bound
        // above.
        switchFragment(savedInstanceState);
    }

    /**
     * Copies the size of ContactsFragment.selectedList into the helper. When an action mode is
     * open, a size of 0 finishes it; any other size becomes the title, for example " 3 " followed
     * by the Selectednotes string. The select-all icon shows selectbtn only when the size equals
     * helper.totalCount: 5 of 5 gives selectbtn, 4 of 5 gives emptyicon. The menu part runs even
     * when the helper's context is null.
     */
    public final void updateSelectionState() {
        SelectionModeHelper helper = selectionHelper;
        int size = ContactsFragment.selectedList.size();
        helper.selectedCount = size;
        Context context = helper.context;
        if (context != null) {
            ActionMode actionMode = helper.actionMode;
            if (actionMode != null) {
                if (size == 0) {
                    actionMode.finish();
                } else {
                    String title = " " + size + " " + context.getString(R.string.Selectednotes);
                    helper.actionMode.setTitle(title);
                }
            }
        }
        Menu menu = helper.menu;
        if (menu != null) {
            ImageView selectAll = menu.findItem(R.id.action_delete).getActionView().findViewById(R.id.select_all);
            if (size == helper.totalCount) {
                selectAll.setImageResource(R.drawable.selectbtn);
            } else {
                selectAll.setImageResource(R.drawable.emptyicon);
            }
        }
    }

    @Override
    public final void onSelectionCountChanged(int selectedItemCount) {

    }

    @Override
    public final void onItemLongPress(int count) {
        // Hides the button whatever the count is; updateSelectionState does not show it again.
        fabButton.setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The hidden layout is made INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        if (isDefaultDialer()) {
            showDataLayout.setVisibility(View.VISIBLE);
            firstTimeLayout.setVisibility(View.INVISIBLE);
        } else {
            firstTimeLayout.setVisibility(View.VISIBLE);
            showDataLayout.setVisibility(View.INVISIBLE);
        }

        // Starts a new thread on every resume, so repeated resumes can run this task more than
        // once at the same time.
        new Thread(new MainAppInitTask(this, 1)).start();

        String manufacturer = Build.MANUFACTURER;
        // Both checks ignore case, so "Xiaomi" and "XIAOMI" both match.
        boolean isXiaomi = "xiaomi".equalsIgnoreCase(manufacturer);
        boolean isVivo = "vivo".equalsIgnoreCase(manufacturer);

        if (isXiaomi && isDefaultDialer()) {
            boolean isAutoStartEnabled = true; // Treated as enabled if the check fails

            // Only perform the check for Xiaomi

            try {
                AppOpsManager ops = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                Class<?> clazz = AppOpsManager.class;
                // checkOpNoThrow is a hidden AppOpsManager method, so it is reached through
                // reflection. Any failure, such as a missing method, denied access or an unboxing
                // error, lands in the catch and leaves the flag true, so no dialog is shown.
                Method method = clazz.getDeclaredMethod("checkOpNoThrow", int.class, int.class, String.class);
                int op = 10020; // vendor-specific op, queried via reflection
                // On the main thread, outside an incoming binder call, Binder.getCallingUid
                // returns this app's own uid.
                int mode = (int) method.invoke(ops, op, Binder.getCallingUid(), getPackageName());
                isAutoStartEnabled = (mode == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Show dialog if auto start validation failed
            if (!isAutoStartEnabled) {

                final Dialog dialog = new Dialog(this, R.style.CustomDialog2);
                LayoutInflater inflater = getLayoutInflater();
                // The layout is inflated with a null parent, so its root layout params are
                // dropped; the size comes from the window attributes set below.
                View view = inflater.inflate(R.layout.dailog_mi_permission, null);
                dialog.setContentView(view);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    int screenWidth = getScreenWidth(this);
                    layoutParams.width = (int) (screenWidth * 0.9); // 90% of screen width
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // Adjust height based on content
                    window.setAttributes(layoutParams);
                }
                TextView submit = view.findViewById(R.id.yesbtn);
                TextView cancel = view.findViewById(R.id.nobtn);
                // With the cancel button hidden and setCancelable(false), submit is the only way
                // to close the dialog; back presses and outside taps do nothing.
                cancel.setVisibility(View.GONE);

                cancel.setOnClickListener(new DismissDialogListener(dialog, 7));
                submit.setOnClickListener(new DialogButtonListener(this, dialog, 0));

                // The dialog is shown through DialogWindowHelper.show, with the window
                // already sized above.
                DialogWindowHelper.show(0, dialog.getWindow(), dialog);
            }

            if(PrefsHelper.getBoolean(this,"AUTO_START_DIALOG_CHECK",true) && isVivo){
                showAutoStartDialog();
            }
        } else if(isDefaultDialer()){
            // On a Vivo device where the app is the default dialer, the prompt is shown on each
            // resume while AUTO_START_DIALOG_CHECK is still true, and true is its default.
            if(PrefsHelper.getBoolean(this,"AUTO_START_DIALOG_CHECK",true) && isVivo){
                showAutoStartDialog();
            }
        } else  {
            // When the app is not the default dialer, any contact selection is cleared through a
            // broadcast.
            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("CLEAR_SELECTED_LIST_DATA"));
        }

        // TIRAMISU is API 33. The system change-default-dialer screen is opened with this
        // package's name as the suggested dialer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !isDefaultDialer() && !dialerPromptShown) {
            dialerPromptShown = true;
            Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
            intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
            startActivity(intent);
        }

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The stored language is applied on every resume, and English is used when none is stored.
        LanguageUtil.applyLanguage(MainActivity.this, PrefsHelper.getString(MainActivity.this, "LANGUAGE_SELECT","en"));
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels this app's notification with id 43.
        nm.cancel(43);
        // clear missed call count
        PrefsHelper.putInt(0, MainActivity.this, "Missed_Call_Count");

        int checkReadCallLogPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG);
        // The null check registers the observer only once per instance, even across many resumes,
        // and only once READ_CALL_LOG is granted. Passing true for descendants means changes under
        // CallLog.Calls.CONTENT_URI, such as single-row URIs, also notify it. The application
        // context is used, so the observer does not hold this activity.
        if (checkReadCallLogPermission == PackageManager.PERMISSION_GRANTED && callLogObserver == null) {
            callLogObserver = new CallLogObserver(this.getApplicationContext());
            getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
        }
    }

    /**
     * Reuses the Xiaomi permission dialog layout, but replaces its message and submit label, and
     * gives submit listener variant 1 instead of 0.
     */
    public final void showAutoStartDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog2);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dailog_mi_permission, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int screenWidth = getScreenWidth(this);
            layoutParams.width = (int) (screenWidth * 0.9); // 90% of screen width
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // Adjust height based on content
            window.setAttributes(layoutParams);
        }

        TextView submit = view.findViewById(R.id.yesbtn);
        TextView cancel = view.findViewById(R.id.nobtn);

        TextView txt = view.findViewById(R.id.conformationtext);
        txt.setText(R.string.Auto_Start_text);
        submit.setText(R.string.allow);

        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(new DismissDialogListener(dialog, 8));
        submit.setOnClickListener(new DialogButtonListener(this, dialog, 1));

        DialogWindowHelper.show(0, dialog.getWindow(), dialog);
    }

    /**
     * Display.getSize gives the area available to the app in pixels, which can exclude system
     * decorations. A width of 1080 becomes a dialog width of 972 in the callers.
     */
    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }

    private void switchFragment(Bundle savedInstanceState) {
        // The value must be numeric here. Integer.parseInt runs as the default argument even when
        // the fragmentPos extra is present, and an empty or non-numeric value throws
        // NumberFormatException.
        String activeFragment = this.getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("ActiveFragment", "");

        int navId;

        Intent intent = getIntent();

        // Only a fragmentPos of 1 overrides the stored page. An extra of 2, for example, leaves
        // the stored value in force.
        if ( intent.getIntExtra("fragmentPos", Integer.parseInt(activeFragment)) == 1 ) {
            activeFragment = String.valueOf(1);
        }

        if( Objects.equals(intent.getAction(), Intent.ACTION_DIAL) || Objects.equals(intent.getAction(), Intent.ACTION_VIEW))
            {
            activeFragment=String.valueOf(1);
                    // A dial request only shows the number: for a tel: URI such as "tel:123",
                    // getSchemeSpecificPart yields "123", which the dialer page puts in its pad.
                    if(intent.getData()!=null && intent.getData().getSchemeSpecificPart()!=null) {
                        String number = intent.getData().getSchemeSpecificPart();
                        Intent broadcastIntent = new Intent("SET_NUMBER_IN_DIALER");
                        broadcastIntent.putExtra("SET_NUMBER_DATA_IN_DIALER", number);
                        // posting defers the broadcast until the view's message queue runs it,
                        // after this method has finished setting up the pager.
                        viewPager.post(() -> LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(broadcastIntent));
                    }
        }

        // A CALL is placed at once only when CALL_PHONE is granted and the app is the default
        // dialer. That path returns early, so the page, bar listener, page callback and delete
        // button are not set up by this call.
        if( Objects.equals(intent.getAction(), Intent.ACTION_CALL) && intent.getData() != null){
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) ==  PackageManager.PERMISSION_GRANTED
                    && isDefaultDialer()) {
                if(intent.getData()!= null && intent.getData().getSchemeSpecificPart()!=null) {
                    String number = intent.getData().getSchemeSpecificPart();
                    showSimSelectionDialog(number);
                    // Two SIMs: the chooser lives in this screen's window, so it stays until one is picked.
                    if (getSystemService(SubscriptionManager.class).getActiveSubscriptionInfoCount() < 2) finishAndRemoveTask();
                }
                return;
            }
            // Without the permission or the dialer role, the app asks to become the default dialer
            // and handles the number like a DIAL: page 1 is shown and the number is sent to the
            // dialer pad.
            requestDefaultDialer(this);
            activeFragment=String.valueOf(1);
            if(intent.getData()!= null && intent.getData().getSchemeSpecificPart()!=null) {
                Intent broadcastIntent = new Intent("SET_NUMBER_IN_DIALER");
                broadcastIntent.putExtra("SET_NUMBER_DATA_IN_DIALER", intent.getData().getSchemeSpecificPart());
                viewPager.post(() -> LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(broadcastIntent));
            }
        }

        // Maps the page string to its nav item. "1" gives search, "2" gives favorite, "3" gives
        // manage, and "0" or any other value gives home.
        switch (activeFragment) {
            case "1":
                navId = (R.id.search);
                break;
            case "2":
                navId = (R.id.favorite);
                break;
            case "3":
                navId = (R.id.manage);
                break;
            default:
                navId = (R.id.home);
        }

        // On the first call no item listener is set yet, so this only marks the item. On a later
        // call from onNewIntent, the listener set by the earlier call runs.
        bottomNavigation.setSelectedItemId(navId);
        // The page position is the same number as the string, so "2" opens position 2, which pairs
        // with favorite.
        viewPager.setCurrentItem(Integer.parseInt(activeFragment),false);

        // Position 0 is the only page that shows the floating button and the delete layout; every
        // other page hides both.
        if (viewPager.getCurrentItem() == 0) {
            fabButton.setVisibility(View.VISIBLE);
            deleteBtnLayout.setVisibility(View.VISIBLE);
        } else {
            fabButton.setVisibility(View.INVISIBLE);
            deleteBtnLayout.setVisibility(View.GONE);
        }
        // Home maps to position 0 and does not clear the selection; the other three items clear it
        // first. Any unknown id returns false, so that item is not selected. The page is saved as
        // ActiveFragment only when LAST_OPEN_SCREEN is true, and its default is false. Leaving
        // position 1 sends SEARCH_CLEAR_EVENT.
        bottomNavigation.setOnItemSelectedListener(item -> {
                    int itemId = item.getItemId();
                    int fragmentPos = 0;

                    divider.setVisibility(View.VISIBLE);

                    if (itemId == R.id.search) {
                        clearSelection();
                        fragmentPos = 1;
                    } else if (itemId == R.id.favorite) {
                        clearSelection();
                        fragmentPos = 2;
                    } else if (itemId == R.id.manage) {
                        clearSelection();
                        fragmentPos = 3;
                    } else if (itemId != R.id.home) {
                        return false;
                    }
                    viewPager.setCurrentItem(fragmentPos,false);
                    fabButton.setVisibility(fragmentPos == 0 ? View.VISIBLE : View.INVISIBLE);
                    deleteBtnLayout.setVisibility(fragmentPos == 0 ? View.VISIBLE : View.GONE);
                    if (PrefsHelper.getBoolean(this, "LAST_OPEN_SCREEN", false)) PrefsHelper.putString(this, "ActiveFragment", String.valueOf(fragmentPos));
                    if (fragmentPos != 1) LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("SEARCH_CLEAR_EVENT"));
                    return true;
            }
        );

        deleteBtnLayout.setOnTouchListener(new TouchHandler(3,this));

        // A one-element array lets the anonymous callback update the remembered id, since captured
        // locals must be effectively final.
        final int[] currentSelectedItemId = {bottomNavigation.getSelectedItemId()};
        if (pageChangeCallback != null) viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        viewPager.registerOnPageChangeCallback(pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // On position 0 the delete layout is shown again only when nothing is selected. On
                // other positions only the button is hidden here; the delete layout is left as it
                // is.
                if (position == 0) {
                    fabButton.setVisibility(View.VISIBLE);
                    if (ContactsFragment.selectedList.isEmpty() && viewPager.getCurrentItem() == 0) {
                        deleteBtnLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    fabButton.setVisibility(View.INVISIBLE);
                }

                int itemId;
                if (position == 1) {
                    itemId = R.id.search;
                } else if (position == 2) {
                    itemId = R.id.favorite;
                } else if (position == 3) {
                    itemId = R.id.manage;
                } else {
                    itemId = R.id.home;
                }
                // Selects the item only when it differs from the last one recorded. A bar tap that
                // changes the page therefore re-selects its item once, and that pass ends because
                // setting the same page again does not call onPageSelected.
                if (itemId != currentSelectedItemId[0]) {
                    bottomNavigation.setSelectedItemId(itemId);
                    currentSelectedItemId[0] = itemId;
                }
            }
        });

        if( savedInstanceState != null ) {

            // Runs only when the activity is recreated from saved state. onNewIntent passes null,
            // so the restore task is skipped there.
            viewPager.post(new TaskRunnable(this,23, savedInstanceState));
        }

        contactDeleteButton.setOnClickListener(new ClearClickListener(6, this));
    }


    /**
     * Expects selectionHelper and its actionMode to be non-null whenever the list is non-empty;
     * otherwise finish throws NullPointerException.
     */
    public final void clearSelection() {
        if (!ContactsFragment.selectedList.isEmpty()) {
            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("CLEAR_SELECTED_LIST_DATA"));

            selectionHelper.actionMode.finish();
        }
    }

    // Marks the given ids as moved to the bin, in chunks of 300
    public final void moveToBin(ArrayList<Integer> ids, long startBinDate, long endBinDate) {
        // Each batch binds at most 302 values, 300 ids plus the two dates, which stays under
        // SQLite's bound-parameter limit. For example, 650 ids run as 300, 300 and 50 ids. Each
        // batch commits in its own transaction, so if a later batch fails, the earlier batches
        // stay committed.
        int end;
        for (int start = 0; start < ids.size(); start = end) {
            end = start + 300;
            List<Integer> chunk = ids.subList(start, Math.min(end, ids.size()));
            ContactDao dao = Databasehelper.getInstance(this).categoryDao();
            dao.database.assertNotSuspendingTransaction();
            StringBuilder builder = new StringBuilder();
            builder.append("UPDATE cutegory_list SET is_Bin = 1, start_bin_date = ?, end_bin_date = ? WHERE id IN (");
            StringUtil.appendPlaceholders(builder, chunk == null ? 1 : chunk.size());
            String sql = builder.append(")").toString();
            SupportSQLiteStatement statement = dao.database.compileStatement(sql);
            statement.bindLong(1, startBinDate);
            statement.bindLong(2, endBinDate);
            // Parameters 1 and 2 hold the dates, so the ids are bound from index 3.
            int index = 3;
            if (chunk == null) {
                statement.bindNull(3);
            } else {
                for (Integer id : chunk) {
                    // A null id is bound as NULL, which never matches IN, so that entry updates no
                    // row.
                    if (id == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindLong(index, id.intValue());
                    }
                    index++;
                }
            }
            dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6789 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // Notifications are allowed; nothing further is needed here.
        }
        if (requestCode == 9090
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // Request code 9090 with READ_CONTACTS granted reloads contacts and shows the static
            // progress indicator on ContactsFragment, which must already exist.
            loadDataInBackground();
            ContactsFragment.progressIndicator.setVisibility(View.VISIBLE);
        }
    }

    public final void checkAndRequestPermissions() {
        // On API 33 and up, all three permissions are requested under code 222 if any one is
        // missing. Below 33, a request is made only when both contact permissions are missing.
        // With read granted and write denied, for example, the data still loads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean notificationsGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
            boolean writeContactsGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            boolean readContactsGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;

            if (!notificationsGranted || !writeContactsGranted || !readContactsGranted) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.POST_NOTIFICATIONS,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                }, 222);
            } else if (selectedItems.isEmpty()) {
                loadDataInBackground();
            }
        } else {
            boolean readContactsGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            boolean writeContactsGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;

            if (!readContactsGranted && !writeContactsGranted) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                }, 100);
            } else if (selectedItems.isEmpty()) {
                loadDataInBackground();
            }
        }
    }

    public final void loadDataInBackground() {
        // Each call starts a separate thread; nothing here stops two loads from running at once.
        new Thread(new MainAppInitTask(this,0)).start();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 222) {
            if(grantResults.length != 0) {
                // The results follow the request order, so indexes 0 and 1 are POST_NOTIFICATIONS
                // and READ_CONTACTS; WRITE_CONTACTS is not checked. An empty result array, as when
                // the request is interrupted, is skipped. The rationale check uses permissions[0],
                // which is the notification permission.
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    loadDataInBackground();
                    ContactsFragment.progressIndicator.setVisibility(View.VISIBLE);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    showPermissionRequiredDialog();
                } else {
                    showPermissionNeededDialog();
                }
            }
        }

        if(requestCode == 100) {
            if(grantResults.length != 0){
                // Only READ_CONTACTS, the first permission requested under 100, decides the
                // outcome.
                if(grantResults[0] ==  PackageManager.PERMISSION_GRANTED){
                    loadDataInBackground();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])){
                    showPermissionRequiredDialog();
                } else {
                    showPermissionNeededDialog();
                }
            }
        }

        if(requestCode == 3939) {
            // Code 3939 reacts only to a denial; a grant needs no action here.
            if(grantResults.length != 0 && grantResults[0] !=  PackageManager.PERMISSION_GRANTED){
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])){
                    showPermissionRequiredDialog();
                } else {
                    showPermissionNeededDialog();
                }
            }
        }

        if(requestCode == 6677) {
            if(grantResults.length != 0){
                if(grantResults[0] ==  PackageManager.PERMISSION_GRANTED){
                    // A grant under 6677 runs task variant 2 on a new thread. A denial always
                    // leads to the Settings dialog, with no rationale check.
                    new Thread(new MainAppInitTask(this,2)).start();
                } else {
                    showPermissionNeededDialog();
                }
            }
        }
    }

    //////////////////////////////////////  Permission Dialog Helper : Starts ////////////////////////////////////////

    public final void showPermissionRequiredDialog(){
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(getString(R.string.PermissionRequired)); //Set Title
        builder.setMessage(getString(R.string.PermissionRequiredMassage)); //Set Message

        // Positive click uses listener variant 1; the needed dialog uses variant 0.
        builder.setPositiveButton(getString(R.string.Ok), new MainPermissionClickListener(this, 1)); //Set Positive button

        builder.setNegativeButton(getString(R.string.Cancel), new DismissDialogListener2(1)); //Set Negative button

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public final void showPermissionNeededDialog(){
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(getString(R.string.PermissionNeeded)); //Set Title
        builder.setMessage(getString(R.string.PermissionNeededMassage)); //Set Message

        builder.setPositiveButton(getString(R.string.Settings), new MainPermissionClickListener(this, 0)); //Set Positive button

        builder.setNegativeButton(getString(R.string.Cancel), new DismissDialogListener2(0)); //Set Negative button

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //////////////////////////////////////////// Permission Dialog Helper : End ////////////////////////////////////////////

    @Override
    public final void onDestroy() {
        super.onDestroy();

        PrefsHelper.putBoolean(this, "CHECK_MAIN_ACTIVITY_OPEN_FLAG", false);

        // Every content observer registered by onResume is removed here, and only here.
        if (callLogObserver != null) {
            getContentResolver().unregisterContentObserver(callLogObserver);
        }

        // After this, updateSelectionState and clearSelection would throw NullPointerException, so
        // they must not run once the activity is destroyed.
        selectionHelper = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(firstTimeReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(setCountReciever);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hideNavReciever);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(recentDataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(permissionReciever);

    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // This runs after onStart, so after switchFragment has set the page. The button is hidden
        // while any contact is selected or while a page other than 0 is shown.
        fabButton.setVisibility( !ContactsFragment.selectedList.isEmpty() || viewPager.getCurrentItem() != 0 ? View.GONE : View.VISIBLE );

    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        boolean isSelectionMode = !ContactsFragment.selectedList.isEmpty();
        outState.putBoolean("is_selection_mode", isSelectionMode);
        // This value is always true, whatever the state.
        outState.putBoolean("is_check_dialog_mode", true);
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so back never uses the default finish. Position 0
        // only broadcasts Shown_List and stays open. Position 1 broadcasts and returns. Positions
        // 2 and 3 call finishAffinity, which closes this activity and those below it with the same
        // affinity in the task.
        try {
            if(viewPager.getCurrentItem() == 0) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Shown_List"));
            }
            if(viewPager.getCurrentItem() == 1) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Shown_List_data"));
                return;
            }
            if(viewPager.getCurrentItem() == 2 || viewPager.getCurrentItem() == 3) {
                finishAffinity();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Also reset here, so the flag turns false whenever the screen is no longer visible, not
        // only on destroy.
        PrefsHelper.putBoolean(this, "CHECK_MAIN_ACTIVITY_OPEN_FLAG", false);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // singleTask: a DIAL, VIEW or CALL sent while this screen runs comes here; it is handled as at the start.
        setIntent(intent);
        // Passing null skips the saved-state restore task. The bar listener and page callback are
        // registered again, and the old callback is removed first.
        switchFragment(null);
    }
}
