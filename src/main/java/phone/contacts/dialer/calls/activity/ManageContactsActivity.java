/*
 * Shows the contact-management screen, where buttons start export, import, move and merge of
 * contacts, and closes the screen on each resume if the app is not the default dialer. Storage
 * permission goes through requestStoragePermissions, which stores an action code in pendingAction
 * and runs performPendingAction either at once or after onRequestPermissionsResult finds every
 * permission granted. Export opens a create-document picker under request code 899, and
 * onActivityResult then writes the text in vcardData to the chosen URI. Import opens a picker
 * through the launcher registered in onCreate, whose result goes to BlockedCountCallback. A
 * DispatchTask runs in the background once the screen is created.
 */
package phone.contacts.dialer.calls.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ads.ActivityFlags;
import androidx.lifecycle.ViewModelProvider;
import app.dispatch.SwitchRunnable;
import app.swipe.AccountPicker;
import app.tasks.DispatchTask;
import app.ui.actions.ManageContactsClickListener;

import items.AccountItem;
import callback.BlockedCountCallback;
import androidx.core.content.ContextCompat;
import factory.ViewModelFactory;
import androidx.core.app.ActivityCompat;
import phone.contacts.dialer.calls.R;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import viewmodel.ContactsViewModel;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ManageContactsActivity extends BaseActvitiy implements AccountPicker {
    /**
     * Stays -1 until requestStoragePermissions stores an action; performPendingAction reads 1 as
     * import and 2 as export, and treats any other value as unknown.
     */
    public int pendingAction = -1;

    /**
     * Holds the last account passed to onAccountSelected; nothing else in this screen reads it.
     */
    public AccountItem callback;

    public AlertDialog dialog;

    public ContactsViewModel viewModel;

    /**
     * Text written to the exported file. Export does not start while this is null, and nothing is
     * written while it is null or empty.
     */
    public String vcardData;

    /** Opens the vCard picker for import; its result goes to BlockedCountCallback. */
    public ActivityResultLauncher<Intent> launcher;

    public static final int NO_ACTION = 0;

    /**
     * Asks the system to create a contacts.vcf document of type text/vcard. The bytes are written
     * later, in onActivityResult under request code 899, and any exception from starting the
     * picker is printed and ignored.
     */
    public final void exportContacts() {
        try {
            // Sets the shared static flag to record that an outside screen is being opened.
            ActivityFlags.externalActivityLaunched = true;
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("text/vcard");
            intent.putExtra(Intent.EXTRA_TITLE, "contacts.vcf");
            startActivityForResult(intent, 899);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void importContacts() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= 29) {
            intent.setType("*/*");
            String[] mimeTypes = new String[]{"text/x-vcard", "text/vcard"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        } else {
            intent.setType("text/vcard");
        }
        ActivityFlags.externalActivityLaunched = true;
        this.launcher.launch(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result under 899, including a cancel, posts SwitchRunnable(1) 600 ms later on this
        // thread's looper.
        if (requestCode == 899) {
            new Handler().postDelayed(new SwitchRunnable(1), 600L);
        }
        // Writing happens only when the user picked a destination, so a cancelled picker or a
        // missing URI skips it.
        if (requestCode == 899 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String vcardDataToWrite = this.vcardData;
            if (vcardDataToWrite != null && !vcardDataToWrite.isEmpty()) {
                // try-with-resources closes the stream even on failure, and any error shows the
                // "Export failed" toast. getBytes uses the platform default charset.
                try (OutputStream output = getContentResolver().openOutputStream(uri)) {
                    if (output != null) {
                        output.write(vcardDataToWrite.getBytes());
                        output.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Export failed", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_contacts);
        Window window = getWindow();
        window.setStatusBarColor(
                ContextCompat.getColor(ManageContactsActivity.this, R.color.profile_layOut_bg));

        // The Activity Result API requires registration before the activity is started, so the
        // launcher is created here and not in importContacts.
        this.launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BlockedCountCallback(21, this));
        this.viewModel =
                (ContactsViewModel) new ViewModelProvider(this,
                        new ViewModelFactory(2)).get(ContactsViewModel.class);

        RelativeLayout btnExportContact = findViewById(R.id.rel_export_contact);
        RelativeLayout btnImportContact = findViewById(R.id.rel_import_contact);
        RelativeLayout btnMergeContact = findViewById(R.id.rel_merge_contact);
        RelativeLayout btnMoveContact = findViewById(R.id.rel_move_contact);
        ImageView btnBack = findViewById(R.id.back_btn);

        // Shutting down right after submitting still lets the queued DispatchTask run, but the
        // executor accepts no more tasks, so its thread ends once the task finishes.
        ExecutorService executorService22 = Executors.newSingleThreadExecutor();
        executorService22.execute(new DispatchTask(19, this));
        if (!executorService22.isShutdown()) {
            executorService22.shutdown();
        }

        // Listener codes 0 to 4 belong to export, import, back, move and merge, in that order.
        btnExportContact.setOnClickListener(new ManageContactsClickListener(this, 0));
        btnImportContact.setOnClickListener(new ManageContactsClickListener(this, 1));
        btnBack.setOnClickListener(new ManageContactsClickListener(this, 2));
        btnMoveContact.setOnClickListener(new ManageContactsClickListener(this, 3));
        btnMergeContact.setOnClickListener(new ManageContactsClickListener(this, 4));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] subList, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, subList, grantResults);
        // The code 1010 matches the request made in requestStoragePermissions.
        if (requestCode == 1010) {
            if (grantResults.length > 0) {
                int length = grantResults.length;
                boolean allGranted = false;
                int index = 0;
                // allGranted becomes true only when the loop reaches the end without meeting a
                // value other than 0 (PERMISSION_GRANTED). For example, results {0, -1} stop at
                // index 1, so the dialog is shown.
                while (true) {
                    if (index < length) {
                        if (grantResults[index] != 0) {
                            break;
                        }
                        index++;
                    } else {
                        allGranted = true;
                        break;
                    }
                }
                if (allGranted) {
                    performPendingAction(pendingAction);
                    return;
                }
            }
            // Both an empty result array (an interrupted request) and any denial end here.
            showPermissionDialog();
        }
    }

    /**
     * Only the permissions not yet held are requested. For example, if READ is granted and WRITE
     * is not, the request holds WRITE alone. When both are already held, the stored action runs at
     * once without a dialog.
     */
    public final void requestStoragePermissions(int action) {
        this.pendingAction = action;
        String[] permissionsToRequest = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        ArrayList deniedPermissions = new ArrayList();
        for (String str : permissionsToRequest) {
            if (ContextCompat.checkSelfPermission(this, str) != 0) {
                deniedPermissions.add(str);
            }
        }
        if (!deniedPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, (String[]) deniedPermissions.toArray(new String[0]), 1010);
        } else {
            performPendingAction(this.pendingAction);
        }
    }

    /**
     * Code 1 imports. Code 2 exports only if vcardData is set and otherwise does nothing. Any
     * other code, including -1, shows a short "Unknown action" toast, because duration 0 is
     * LENGTH_SHORT.
     */
    public final void performPendingAction(int action) {
        if (action == 1) {
            importContacts();
        } else if (action != 2) {
            Toast.makeText(this, "Unknown action", 0).show();
        } else if (this.vcardData != null) {
            exportContacts();
        }
    }

    @Override
    public final void onAccountSelected(AccountItem accountItem) {
        this.callback = accountItem;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This check runs on every resume, so a screen reopened after the app lost the
        // default-dialer role closes without a transition animation.
        if (!this.isDefaultDialer()) {
            this.finish();
            this.overridePendingTransition(0, 0);
        }
    }
}
