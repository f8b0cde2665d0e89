/*
 * Lets the user pick an audio file and apply it either as the device's default ringtone or as one
 * contact's custom ringtone, chosen by whether the launching intent carries a positive contact id.
 * onCreate builds the list and starts background loads. applySelection reacts to a list choice:
 * the default-selection value walks the write-settings check, then the media-permission check,
 * then the document picker. onActivityResult copies the picked audio into app or shared storage
 * and writes it to MediaStore or the contact row. selectionMode, selectedModel and the adapter's
 * player and playingPosition are shared between these steps, and onResume closes the screen
 * whenever the app is not the default dialer.
 */
package phone.contacts.dialer.calls.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.ActivityFlags;
import app.contacts.ui.RingtoneAdapter;
import app.dispatch.SwitchRunnable;
import app.swipe.RingtoneCallback;
import app.ui.actions.RingtoneLoadTask;
import app.ui.actions.RingtoneSetClickListener;
import app.ui.actions.ScanCompletedListener;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.model.RingtoneDataModel;

/**
 * Implements RingtoneCallback and passes itself to the adapter, so list events come back here; the
 * public fields can be read and changed by any class handed this activity, such as the listeners
 * and load tasks built below.
 */
public class RingtoneActivity extends BaseActvitiy implements RingtoneCallback {
    public RingtoneAdapter ringtoneAdapter;
    public TextView addRingtoneButton;
    public ImageView backButton;
    public ProgressBar progressBar;
    public TextView defaultRingtoneName;
    public ImageView defaultSetIcon;
    /**
     * Selection-mode value that starts the default-ringtone flow in applySelection; positive modes
     * are also reused as an adapter position in onActivityResult.
     */
    public static final int SELECT_DEFAULT = 0;
    /**
     * Starts at -1, which is neither the default value nor positive, so applySelection's last
     * branch applies and the write-settings result handler does not restore a playing position.
     */
    public int selectionMode = -1;
    /**
     * Assigned only when applySelection receives a positive mode; the other branches leave the
     * previous model in place.
     */
    public RingtoneDataModel selectedModel;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);

        RecyclerView ringtoneRecyclerView = findViewById(R.id.ringtone_recyclerView);
        addRingtoneButton = findViewById(R.id.add_ringtone_btn);
        backButton = findViewById(R.id.back_btn);
        progressBar = findViewById(R.id.ringtone_progress_bar);
        defaultRingtoneName = findViewById(R.id.default_ringtone_name);
        defaultSetIcon= findViewById(R.id.default_set_icon);
        TextView user_name = findViewById(R.id.user_name);
        user_name.setSelected(true);
        // Selected state lets a marquee-style TextView scroll long names; the ringtone name gets
        // the same treatment.
        defaultRingtoneName.setSelected(true);

        // Runs on its own single-thread executor, so this call returns at once and the adapter
        // below is created while the load may still be running.
        refreshRingtones();

        ringtoneAdapter = new RingtoneAdapter(this, this);
        ringtoneRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ringtoneRecyclerView.setAdapter(ringtoneAdapter);
        // The bar is made visible before the second load task starts; the task itself receives
        // this activity and can hide it.
        progressBar.setVisibility(View.VISIBLE);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Runnable task = new RingtoneLoadTask(this, 1);
        executor.execute(task);
        // shutdown lets the already queued task run to completion, then the worker thread ends;
        // the executor accepts nothing more.
        executor.shutdown();

        // One listener class serves both buttons, with the integer argument telling the add button
        // (0) from the back button (1).
        addRingtoneButton.setOnClickListener(new RingtoneSetClickListener(this, 0));

        backButton.setOnClickListener(new RingtoneSetClickListener(this, 1));
    }

    /**
     * Stores the mode first, so later callbacks such as the write-settings result can read it,
     * then branches: zero starts the default-ringtone flow, a positive mode records the chosen
     * model, and a negative mode only resets the buttons.
     */
    public final void applySelection(int selectionMode, RingtoneDataModel model) {
        this.selectionMode = selectionMode;
        if (selectionMode == SELECT_DEFAULT) {
                // Stops any preview, then drops the player and sets playingPosition to -1 so every
                // row redraws without a playing state after notifyDataSetChanged.
                if (ringtoneAdapter.player != null && ringtoneAdapter.player.isPlaying()) {
                    ringtoneAdapter.player.stop();
                }
                ringtoneAdapter.player = null;
                ringtoneAdapter.playingPosition = -1;
                ringtoneAdapter.notifyDataSetChanged();
                addRingtoneButton.setVisibility(View.GONE);
                defaultSetIcon.setVisibility(View.VISIBLE);


            // Setting the default ringtone later through RingtoneManager needs the write-settings
            // grant; without it the user is sent to the system screen for this package and the
            // result returns with request code 4522.
            if (!Settings.System.canWrite(this)) {
                // Records in the shared ActivityFlags that an external screen is being opened,
                // before leaving this activity.
                ActivityFlags.externalActivityLaunched = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 4522);

            } else {

                // From Android 13 the single READ_MEDIA_AUDIO permission is checked; older
                // releases check the write and read storage permissions instead.
                String[] x = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.READ_MEDIA_AUDIO} : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

                List<String> permissionsToRequest = new ArrayList<>();
                // Only permissions not yet granted are requested, under request code 101; when
                // nothing is missing the picker opens directly.
                for (String p : x) if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) permissionsToRequest.add(p);
                if (!permissionsToRequest.isEmpty()) ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[0]), 101);
                else launchFilePicker();
            }
        } else if (selectionMode > 0) {
            selectedModel = model;
            addRingtoneButton.setVisibility(View.VISIBLE);
            defaultSetIcon.setVisibility(View.GONE);
        } else {
            addRingtoneButton.setVisibility(View.GONE);
            defaultSetIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the system document picker for a single openable audio item; the result comes back
     * under request code 102. ACTION_OPEN_DOCUMENT is what allows the persistable grant taken in
     * onActivityResult.
     */
    public final void launchFilePicker() {
            ActivityFlags.externalActivityLaunched = true;
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("audio/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 102);
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==102) {
            // Runs for every picker return, including a cancel, so the delayed SwitchRunnable and
            // the default tick happen even when nothing was chosen.
            new Handler().postDelayed(new SwitchRunnable(2), 600);
            defaultSetIcon.setVisibility(View.VISIBLE);
        }
        // Only a successful result reaches the copy logic; a cancelled pick stops after the steps
        // above.
        if (resultCode == RESULT_OK) {
            if(requestCode == 102) {
                if (data == null || data.getData() == null) {
                    Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri audioUri = data.getData();
                // Keeps access to the picked document after this activity ends, so a stored
                // reference can still be opened later.
                getContentResolver().takePersistableUriPermission(audioUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // A missing extra yields -1, so any value of zero or below falls through to the
                // default-ringtone branch.
                int contactId = getIntent().getIntExtra("SEND_INTENT_FOR_SET_RINGTONE_ON_CONTACT", -1);
                if (contactId > 0) {
                    Uri uriToApply = null;
                    // Device-specific handling for one manufacturer on Android 10 and earlier;
                    // Android 10 publishes through MediaStore, older releases write a file to
                    // public storage.
                    if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                            // Copy into app storage first, then publish the copy through MediaStore
                            try {
                                // The display name of the picked item becomes the file name when
                                // the provider reports one; otherwise the timestamped name stays.
                                Cursor nameCursor = getContentResolver().query(audioUri, null, null, null, null);
                                String fileName = "ringtone_" + System.currentTimeMillis() + ".mp3";
                                if (nameCursor != null && nameCursor.moveToFirst()) {
                                    int nameIndex = nameCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                                    if (nameIndex != -1) {
                                        fileName = nameCursor.getString(nameIndex);
                                    }
                                }
                                if (nameCursor != null) nameCursor.close();
                                File privateDir = new File(getFilesDir(), "ringtones");
                                if (!privateDir.exists()) privateDir.mkdirs();
                                // Keeps only the last path segment, so a reported name such as
                                // "dir/song.mp3" becomes "song.mp3", while an empty name or ".."
                                // falls back to a new timestamped name.
                                fileName = fileNameOf(fileName, "ringtone_" + System.currentTimeMillis() + ".mp3");
                                File privateFile = new File(privateDir, fileName);
                                try (InputStream in = getContentResolver().openInputStream(audioUri);
                                     OutputStream out = new FileOutputStream(privateFile)) {
                                    byte[] buffer = new byte[1024];
                                    int bytesRead;
                                    // Copies in 1024-byte chunks until read returns 0 or -1; the
                                    // try-with-resources closes both streams even when a write
                                    // fails.
                                    while ((bytesRead = in.read(buffer)) > 0) {
                                        out.write(buffer, 0, bytesRead);
                                    }
                                }
                                ContentValues cv = new ContentValues();
                                cv.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                                cv.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
                                // The published copy goes under the shared Ringtones directory in
                                // a "MyAppRingtones" folder, and its MIME type is always recorded
                                // as audio/mpeg whatever the source format.
                                cv.put(MediaStore.Audio.AudioColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES + "/MyAppRingtones");
                                // insert returns null when the row cannot be created; the copy is
                                // then skipped and uriToApply ends up null, which triggers the
                                // failure toast below.
                                Uri ringtoneUri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cv);
                                if (ringtoneUri != null) {
                                    try (InputStream in = new FileInputStream(privateFile);
                                         OutputStream out = getContentResolver().openOutputStream(ringtoneUri)) {
                                        byte[] buffer = new byte[1024];
                                        int length;
                                        while ((length = in.read(buffer)) != -1) {
                                            out.write(buffer, 0, length);
                                        }
                                    }
                                }
                                uriToApply = ringtoneUri;
                            } catch (Exception e) {
                                // Any exception in the copy leaves uriToApply null, so the branch
                                // below reports the failure instead of touching the contact.
                                e.printStackTrace();

                            }
                            if (uriToApply != null) {
                                setContactRingtone(uriToApply, String.valueOf(contactId));
                            } else {
                                Toast.makeText(this, "Failed to copy ringtone", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Opens the write-settings screen without a request code and does not
                            // wait for it; the copy below continues immediately.
                            if (!Settings.System.canWrite(this)) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                            File publicRingtoneFile = null;
                            try {
                                Cursor nameCursor = getContentResolver().query(audioUri, null, null, null, null);
                                String fileName = "ringtone_" + System.currentTimeMillis() + ".mp3";
                                if (nameCursor != null && nameCursor.moveToFirst()) {
                                    int nameIndex = nameCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                                    if (nameIndex != -1) {
                                        fileName = nameCursor.getString(nameIndex);
                                    }
                                }
                                if (nameCursor != null) nameCursor.close();
                                // Writes straight into the public Ringtones directory through the
                                // legacy file path API, into the same "MyAppRingtones" subfolder.
                                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES), "MyAppRingtones");
                                if (!folder.exists())
                                    folder.mkdirs();
                                fileName = fileNameOf(fileName, "ringtone_" + System.currentTimeMillis() + ".mp3");
                                publicRingtoneFile = new File(folder, fileName);

                                try (InputStream in = getContentResolver().openInputStream(audioUri);
                                     OutputStream out = new FileOutputStream(publicRingtoneFile)) {
                                    byte[] buffer = new byte[1024];
                                    int bytesRead;
                                    while ((bytesRead = in.read(buffer)) > 0) {
                                        out.write(buffer, 0, bytesRead);
                                    }
                                }
                                // Asks the media scanner to index the new file; the listener
                                // receives argument 1, while the private-copy path uses 0.
                                MediaScannerConnection.scanFile(this, new String[]{publicRingtoneFile.getAbsolutePath()}, null, new ScanCompletedListener(1));
                            } catch (Exception e) {
                                // On failure the method returns after the toast, so the
                                // FileProvider call below never receives a null file.
                                publicRingtoneFile = null;
                                Toast.makeText(this, "Failed to copy ringtone", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The authority must match a FileProvider declared for this package
                            // whose paths cover the file's folder; getUriForFile throws
                            // IllegalArgumentException for a file outside them.
                            uriToApply = FileProvider.getUriForFile(
                                    this,
                                    getApplicationContext().getPackageName() + ".fileprovider",
                                    publicRingtoneFile
                            );
                            // Grants the contacts application's package read access to this
                            // content URI so it can open the file when it plays the ringtone.
                            grantUriPermission("com.android.contacts", uriToApply, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            setContactRingtone(uriToApply, String.valueOf(contactId));
                        }
                    }else {
                        // Every other device and release copies the audio into the app's private
                        // files/ringtones folder and hands the contact a FileProvider URI for that
                        // copy.
                        File privateRingtoneFile = null;
                        try {
                            Cursor nameCursor = getContentResolver().query(audioUri, null, null, null, null);
                            String fileName = "ringtone_" + System.currentTimeMillis() + ".mp3";
                            if (nameCursor != null && nameCursor.moveToFirst()) {
                                int nameIndex = nameCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                                if (nameIndex != -1) {
                                    fileName = nameCursor.getString(nameIndex);
                                }
                            }
                            if (nameCursor != null) nameCursor.close();
                            File privateDir = new File(getFilesDir(), "ringtones");
                            if (!privateDir.exists()) {
                                privateDir.mkdirs();
                            }
                            fileName = fileNameOf(fileName, "ringtone_" + System.currentTimeMillis() + ".mp3");
                            privateRingtoneFile = new File(privateDir, fileName);
                            try (InputStream in = getContentResolver().openInputStream(audioUri);
                                 OutputStream out = new FileOutputStream(privateRingtoneFile)) {
                                byte[] buffer = new byte[1024];
                                int bytesRead;
                                while ((bytesRead = in.read(buffer)) > 0) {
                                    out.write(buffer, 0, bytesRead);
                                }
                            }
                            // Requests a scan of the private copy's path with listener argument 0.
                            MediaScannerConnection.scanFile(this, new String[]{privateRingtoneFile.getAbsolutePath()}, null, new ScanCompletedListener(0));
                        } catch (Exception e) {
                            privateRingtoneFile = null;
                            Toast.makeText(this, "Failed to copy ringtone", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The private copy is exposed through the same ".fileprovider" authority,
                        // and its content URI string is what setContactRingtone stores.
                        uriToApply = FileProvider.getUriForFile(
                                this,
                                getApplicationContext().getPackageName()+ ".fileprovider",
                                privateRingtoneFile
                        );
                        setContactRingtone(uriToApply, String.valueOf(contactId));
                    }
                } else {

                    // Default-ringtone path: the display name becomes the MediaStore title, or
                    // "Default ringtone" when the provider offers no name column or no row.
                    Cursor cursor = getContentResolver().query(audioUri, null, null, null, null);
                    String customName = "Default ringtone";
                    if (cursor != null) {
                        int nameIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                        if (nameIndex != -1 && cursor.moveToFirst()) {
                            customName = cursor.getString(nameIndex);
                        }
                        cursor.close();
                    }
                    String mimeType = null;
                    try {
                        if (audioUri != null && audioUri.getPath() != null) {
                            // The provider's reported type is used when present; audio/mpeg is the
                            // fallback.
                            mimeType = getContentResolver().getType(audioUri);
                            if (mimeType == null) {
                                mimeType = "audio/mpeg";
                            }

                            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Audio.Media.TITLE, customName != null ? customName : "Unknown Title");
                            values.put(MediaStore.Audio.Media.DISPLAY_NAME, customName != null ? customName : "Unknown Display Name");
                            values.put(MediaStore.Audio.Media.MIME_TYPE, mimeType);
                            // Marking the row as a ringtone only, not notification, alarm or
                            // music, controls which system sound lists show it.
                            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                            values.put(MediaStore.Audio.Media.IS_ALARM, false);
                            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                            // Before Android 10 the MediaStore row needs an absolute DATA path;
                            // the name gets ".mp3" appended, so "Bell.ogg" becomes "Bell.ogg.mp3"
                            // in the public Ringtones folder.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES).getAbsolutePath();
                                File destFile = new File(folderPath, fileNameOf(customName + ".mp3", "ringtone_" + System.currentTimeMillis() + ".mp3"));
                                values.put(MediaStore.Audio.Media.DATA, destFile.getAbsolutePath());
                            }
                            // A null URI means the insert failed and leads to the error toast in
                            // the else branch.
                            Uri newUri = getContentResolver().insert(uri, values);
                            if (newUri != null) {
                                try (InputStream inputStream = getContentResolver().openInputStream(audioUri);
                                     OutputStream outputStream = getContentResolver().openOutputStream(newUri)) {

                                    // Bytes are copied only when both streams opened; flush pushes
                                    // buffered data before the streams close.
                                    if (inputStream != null && outputStream != null) {
                                        byte[] buffer = new byte[1024];
                                        int length;
                                        while ((length = inputStream.read(buffer)) != -1) {
                                            outputStream.write(buffer, 0, length);
                                        }
                                        outputStream.flush();
                                    }
                                }

                            // Uses the write-settings grant checked in applySelection to make the
                            // new MediaStore row the system default ringtone.
                            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
                            Toast.makeText(this, getString(R.string.Ringtone_set_successfully), Toast.LENGTH_SHORT).show();
                            // Reloads the list in the background so the new ringtone appears.
                            refreshRingtones();
                            } else {
                                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                            } else {
                            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                    } catch (Exception e) {
                        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // Runs on return from the write-settings screen whatever its result. After 600 ms a
        // SwitchRunnable is posted, and when a positive mode is stored, that value becomes the
        // adapter's playing position.
        if(requestCode == 4522){
            new Handler().postDelayed(new SwitchRunnable(3), 600);
            if(selectionMode > 0) {
                ringtoneAdapter.playingPosition = selectionMode;
                ringtoneAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            boolean allGranted = grantResults.length > 0;
            for (int granted : grantResults) {
                if (granted != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                launchFilePicker();
            } else {
                showPermissionDialog();
            }
        }
    }
    /**
     * Builds the contact row URI from the numeric id and writes the ringtone URI string into
     * CUSTOM_RINGTONE. Zero updated rows, for example when no contact has that id, shows the error
     * toast. A non-numeric id throws NumberFormatException, which the catch turns into the same
     * toast.
     */
    public final void setContactRingtone(Uri ringtoneUri, String contactId) {
        try {
            Uri contactUri = ContactsContract.Contacts.CONTENT_URI;
            long cId= Long.parseLong(contactId);
            Uri uri=  ContentUris.withAppendedId(contactUri, cId);
            // Update the custom ringtone using the contact URI
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtoneUri.toString());

            int rowsUpdated = getContentResolver().update(uri, values, null, null);

            if (rowsUpdated > 0) {
                Toast.makeText(this, getString(R.string.Ringtone_set_successfully), Toast.LENGTH_SHORT).show();
                    refreshRingtones();
            } else {
                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reduces a provider-supplied name to its last path segment. For example "a/b/tone.mp3" gives
     * "tone.mp3". Null, empty, "." and ".." return the fallback, so the result can be joined to a
     * folder without moving up or across directories.
     */
    private static String fileNameOf(String displayName, String fallback) {
        String name = displayName == null ? null : new File(displayName).getName();
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) {
            return fallback;
        }
        return name;
    }

    /**
     * Each call creates its own executor, so two quick refreshes run on separate threads and can
     * overlap rather than queue.
     */
    public final void refreshRingtones() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Runnable task = new RingtoneLoadTask(this, 0);
        executor.execute(task);
        executor.shutdown();

    }
    @Override
    public final void onPause() {
        super.onPause();
        if (ringtoneAdapter != null) {
                if (ringtoneAdapter.player != null && ringtoneAdapter.player.isPlaying()) {
                    ringtoneAdapter.player.stop();
                }
            }
        }

    @Override
    public final void onResume() {
        super.onResume();
        if(!isDefaultDialer()) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

}
