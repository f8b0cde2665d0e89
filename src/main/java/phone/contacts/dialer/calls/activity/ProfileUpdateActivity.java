/*
 * Shows one contact's profile screen, either for a saved contact found by id or for a bare number
 * passed in the launching intent, and keeps a cached Room copy of that contact in step with the
 * system contacts provider. The "CHECK_INTENT_FLAG" extra read in onCreate sets mode, and onResume
 * switches to saved-contact mode whenever the bare number matches a cached contact. In
 * saved-contact mode each load method queries the provider, reads the cached contact by contactId,
 * copies fields onto it and writes it back, so a later loader sees what an earlier one stored.
 * onActivityResult and onRequestPermissionsResult reload the screen after edits and handle
 * ringtone picking, dialing and permission follow-ups.
 */
package phone.contacts.dialer.calls.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.actions.ContactNumberMatcher2;
import app.ui.actions.DismissDialogListener2;
import app.ui.actions.ProfileActionListener;
import app.ui.actions.ProfileActionListener2;
import app.ui.actions.ProfileMenuListener;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.core.content.ContextCompat;

import app.contacts.storage.ContactDao;

import app.ads.ActivityFlags;

import handlers.ActivityRef;

import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.contacts.ui.ItemLongClickListener;

import androidx.room.RoomDatabase;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;
import phone.contacts.dialer.calls.utils.NumberConverters;

import app.swipe.PrefsHelper;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import app.tasks.DispatchTask;

/**
 * Screen state lives in the public fields below; mode and contactId decide which branch onResume
 * and onActivityResult take.
 */
public class ProfileUpdateActivity extends BaseActvitiy {

    /**
     * DEFAULT_VALUE doubles as the saved-contact mode and as the fallback for missing intent
     * extras, so an intent without "CHECK_INTENT_FLAG" opens in saved-contact mode.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Read in onRequestPermissionsResult for request 6969, where its "tel:" prefix is stripped;
     * nothing in this class assigns it, so it must be set before that request's result arrives.
     */
    public Uri phoneUri;
    public TextView companyNameView;
    public TextView txt5View;
    public LinearLayout numbersLayout;
    public LinearLayout emailsLayout;
    /**
     * Id of the shown contact, used both as the provider CONTACT_ID and as the Room key; 0 until
     * an intent extra or a number match supplies one.
     */
    public int contactId = DEFAULT_VALUE;
    /**
     * 0 means a saved contact is shown and any other value means a bare number; the initial 100 is
     * replaced in onCreate before anything reads it.
     */
    public int mode = 100;
    public RoundedImageView profileImageView;
    /**
     * Given name from the last loadName run; stays "" when no structured-name row exists, and
     * becomes null when that row has no given name.
     */
    public String firstName = "";
    public RelativeLayout companyLayout, recentDataLayout, accountLayout;
    /**
     * Cached contact loaded in onResume for the favourite star; null while a bare number is shown
     * or when the id has no cached row.
     */
    public Contact contact;
    public ImageView favImageView, threeDotButton, backButton, editContactButton, callButton, messageButton, whatsAppButton, emailButton;
    public TextView usernameView, companyTitleView, firstCharView, addNewContactView, updateExistingContactView, deleteRecentView;
    public TextView doneButton;
    /**
     * Mirrors the star icon chosen in onResume from the cached contact's fav text.
     */
    public boolean isFavorite = false;
    public TextView accountNameView;
    public ImageView accountIconView;
    /**
     * Cleared and refilled by each loadNumbers pass that has READ_CONTACTS, holding the shown
     * numbers PrefsHelper reports as blocked; the pass without that permission clears nothing and
     * adds nothing.
     */
    public final ArrayList<String> blockedNumbers = new ArrayList<>();
    public boolean stateFlag = false;

    /**
     * Sets the STARRED column on the aggregate contact row whose _ID equals contactId, so 1 stars
     * it and 0 clears it. Without both read and write contacts permission it returns without doing
     * anything, and an id with no row updates nothing.
     */
    public static void updateStarred(int value, ProfileUpdateActivity context, String contactId) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.STARRED, value);

            // The id is passed as a bound argument instead of being joined into the selection
            // text.
            String selection = ContactsContract.Contacts._ID + " = ?";
            String[] selectionArgs = {contactId};

            context.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, selection, selectionArgs);
        }

    }

    /**
     * Binds every view and picks the layout from the launching intent; the data loading itself is
     * left to onResume, so it repeats each time the screen comes back.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_update);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.profile_layOut_bg));
        // Zero enter and exit animations, so the screen replaces the previous one without a
        // transition.
        overridePendingTransition(0, 0);

        TextView dialogTitle = findViewById(R.id.dialogTitle);
        usernameView = findViewById(R.id.username);
        firstCharView = findViewById(R.id.text_first_char);
        RecyclerView recyclerView1 = findViewById(R.id.recyclenumber);
        RecyclerView recyclerView2 = findViewById(R.id.recycleremail);
        TextView txt1 = findViewById(R.id.firstnumber);
        numbersLayout = findViewById(R.id.layout11);
        emailsLayout = findViewById(R.id.layout22);
        LinearLayout favLayout = findViewById(R.id.favourite);
        favImageView = findViewById(R.id.favimage);
        profileImageView = findViewById(R.id.profile);
        editContactButton = findViewById(R.id.editContact);
        backButton = findViewById(R.id.backbtn);
        EditText firstnameEditText = findViewById(R.id.editText11);
        EditText phonetwo = findViewById(R.id.editText12);
        companyLayout = findViewById(R.id.rel_company);
        companyNameView = findViewById(R.id.company_name);
        companyTitleView = findViewById(R.id.company_title);
        Button dialogButton = findViewById(R.id.dialogButton);
        Button deleteButton = findViewById(R.id.dialogdelButton);
        callButton = findViewById(R.id.call_btn);
        messageButton = findViewById(R.id.message_btn);
        whatsAppButton = findViewById(R.id.whats_app_btn);
        emailButton = findViewById(R.id.email_btn);
        threeDotButton = findViewById(R.id.threedoticon);
        ImageView videocall = findViewById(R.id.videocalliconn);
        doneButton = findViewById(R.id.donebtn);
        recentDataLayout = findViewById(R.id.recent_data_layout);
        txt5View = findViewById(R.id.txt_5);
        addNewContactView = findViewById(R.id.add_new_contact);
        updateExistingContactView = findViewById(R.id.update_existing_contact);
        deleteRecentView = findViewById(R.id.delete_recent);
        accountLayout = findViewById(R.id.rel_contact_account);
        accountNameView = findViewById(R.id.account_name);
        accountIconView = findViewById(R.id.account_icon);

        usernameView.setSelected(true);
        doneButton.setSelected(true);

        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        final Intent profileIntent = getIntent();
        // Mode 0 reads the contact id; any other value treats "PROFILE_INTENT_NUMBER" as an
        // unsaved number.
        mode = profileIntent.getIntExtra("CHECK_INTENT_FLAG", DEFAULT_VALUE);

        if (mode == DEFAULT_VALUE) {
            contactId = profileIntent.getIntExtra("PROFILE_INTENT_ID", DEFAULT_VALUE);

        } else {
            // Number mode hides the contact-only parts (favourite, edit, company, numbers,
            // e-mails) and shows the recent-number panel instead.
            favImageView.setVisibility(View.INVISIBLE);
            editContactButton.setVisibility(View.INVISIBLE);
            companyLayout.setVisibility(View.GONE);
            profileImageView.setImageResource(R.drawable.unsavenumberprofile);
            numbersLayout.setVisibility(View.GONE);
            emailsLayout.setVisibility(View.GONE);
            txt5View.setVisibility(View.GONE);
            recentDataLayout.setVisibility(View.VISIBLE);
            String number = profileIntent.getStringExtra("PROFILE_INTENT_NUMBER");
            // The block-list toggle label follows the current PrefsHelper state, so a number that
            // is already blocked shows the remove text.
            if (PrefsHelper.isNumberBlocked(ProfileUpdateActivity.this, number))
                updateExistingContactView.setText(getString(R.string.Remove_to_blocklist));
            else
                updateExistingContactView.setText(getString(R.string.Add_to_blocklist));
            usernameView.setText(number);


            // Both panel actions share ProfileActionListener; the trailing code 0 or 1 selects
            // which action runs for the number.
            addNewContactView.setOnClickListener(new ProfileActionListener(ProfileUpdateActivity.this, number, 0));
            updateExistingContactView.setOnClickListener(new ProfileActionListener(ProfileUpdateActivity.this, number, 1));


        }

        // The six header controls share ProfileMenuListener and differ only by the code 1 to 6.
        favImageView.setOnClickListener(new ProfileMenuListener(ProfileUpdateActivity.this, 1));

        threeDotButton.setOnClickListener(new ProfileMenuListener(ProfileUpdateActivity.this, 2));

        backButton.setOnClickListener(new ProfileMenuListener(ProfileUpdateActivity.this, 3));

        editContactButton.setOnClickListener(new ProfileMenuListener(ProfileUpdateActivity.this, 4));

        doneButton.setOnClickListener(new ProfileMenuListener(ProfileUpdateActivity.this, 5));

        deleteRecentView.setOnClickListener(new ProfileMenuListener(ProfileUpdateActivity.this, 6));
    }

    /**
     * Refreshes the whole screen on every resume so that changes made in other screens show up.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // finish() only schedules the teardown, so the rest of this method still runs in this
        // call.
        if (!isDefaultDialer()) {
            finish();
            overridePendingTransition(0, 0);
        }


        // A bare number may have been saved since the last visit: the normalized number is
        // searched as a substring in the cache, then ContactNumberMatcher2 picks the first
        // candidate it accepts.
        if (mode != DEFAULT_VALUE) {
            String number = getIntent().getStringExtra("PROFILE_INTENT_NUMBER");

            String cornredNumber = normalizeNumber(number);

            // For example a normalized "5550100" gives the pattern "%5550100%", which matches any
            // cached number containing those digits, so the matcher has to narrow the candidates.
            String likePattern = "%" + cornredNumber + "%";

            List<Contact> matchedContacts = new ArrayList<>();
            List<Contact> tempContacts = Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao().getNonNullContactsByNumber(likePattern);
            matchedContacts.addAll(tempContacts);

            // findFirst keeps the first accepted contact in the order the DAO returned them.
            Optional<Contact> matchedContactOptionals = matchedContacts.stream().filter(new ContactNumberMatcher2(ProfileUpdateActivity.this, number, 1)).findFirst();
            if (matchedContactOptionals.isPresent()) {
                // Setting mode to 0 here makes the saved-contact branch below run in this same
                // pass.
                contactId = matchedContactOptionals.get().getId();
                mode = 0;

            }
        }

        if (mode == DEFAULT_VALUE) {
            // The rows are cleared first because loadNumbers and loadAccountAndEmails append views
            // rather than replace them.
            emailsLayout.removeAllViews();
            numbersLayout.removeAllViews();
            favImageView.setVisibility(View.VISIBLE);
            editContactButton.setVisibility(View.VISIBLE);
            numbersLayout.setVisibility(View.VISIBLE);
            emailsLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.VISIBLE);
            txt5View.setVisibility(View.VISIBLE);
            recentDataLayout.setVisibility(View.GONE);

            // Order matters: loadProfileImage stores the provider photo in the cache before
            // bindContactHeader reads the cached contact to draw the photo.
            loadProfileImage();

            loadAccountAndEmails();

            loadNumbers(contactId);

            bindContactHeader(contactId);

            loadCompanyName();

            loadName();

            // bindContactHeader already called loadCompanyAndTitle, so this call repeats the
            // organization query and the cache write.
            loadCompanyAndTitle();

            // Re-read after all the loaders wrote to the cache; the fav text counts as favourite
            // only when it is "true" after trimming, and anything else shows the empty star.
            contact = Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao().getContactById(contactId);
            if (contact != null) {
                if (contact.getFav().trim().equals("true")) {
                    favImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.newfavstar));
                    isFavorite = true;

                } else {
                    favImageView.setImageResource(R.drawable.newunfavstar);
                    isFavorite = false;

                }
            }

        } else {
            // Still in number mode: call, message and WhatsApp act on the raw intent number rather
            // than on a contact, while the e-mail button goes through ProfileMenuListener.
            favImageView.setVisibility(View.INVISIBLE);
            editContactButton.setVisibility(View.INVISIBLE);
            numbersLayout.setVisibility(View.GONE);
            emailsLayout.setVisibility(View.GONE);
            txt5View.setVisibility(View.GONE);
            recentDataLayout.setVisibility(View.VISIBLE);
            String newNumber = getIntent().getStringExtra("PROFILE_INTENT_NUMBER");
            usernameView.setText(newNumber);

            callButton.setOnClickListener(new ProfileActionListener(ProfileUpdateActivity.this, newNumber, 6));
            messageButton.setOnClickListener(new ProfileActionListener(ProfileUpdateActivity.this, newNumber, 7));
            whatsAppButton.setOnClickListener(new ProfileActionListener(ProfileUpdateActivity.this, newNumber, 8));
            emailButton.setOnClickListener(new ProfileMenuListener(ProfileUpdateActivity.this, 0));

        }


        // DispatchTask 22 runs on a new single-thread executor; shutdown() lets the queued task
        // finish but takes no more work, so the thread ends after it.
        ExecutorService profileNamesExecutor = Executors.newSingleThreadExecutor();

        profileNamesExecutor.execute(new DispatchTask(22, ProfileUpdateActivity.this));
        profileNamesExecutor.shutdown();
    }

    /**
     * Draws the name and photo from the cached contact and wires the four action buttons to it,
     * but only in saved-contact mode. The company row below is decided in both modes.
     */
    public final void bindContactHeader(int contactId) {
        if (mode == 0) {
            Contact contact = Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao().getContactById(contactId);
            if (contact != null) {
                if (contact.getName() != null)
                    usernameView.setText(contact.getName());

                if (contact.getProfileImage() != null) {
                    // With a stored photo the initial letter is cleared and Glide loads the image,
                    // showing the default drawable while loading or on error.
                    firstCharView.setText("");
                    ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(contact.getProfileImage())
                            .placeholder(R.drawable.unsavenumberprofile))
                            .error(R.drawable.unsavenumberprofile)).into(profileImageView);
                } else {
                    // Without a photo the view is tinted with the contact's stored colour and
                    // shows the upper-cased first character, so "anna" shows "A"; a null or empty
                    // name shows "#".
                    profileImageView.setImageDrawable(null);
                    profileImageView.setBackgroundTintList(ColorStateList.valueOf(contact.getBgColor()));
                    if (contact.getName() != null && !contact.getName().isEmpty())
                        firstCharView.setText(contact.getName().toUpperCase().substring(0, 1));
                    else
                        firstCharView.setText("#");
                }
            } else {
                // No cached row: default picture and no initial.
                firstCharView.setText("");
                profileImageView.setImageResource(R.drawable.unsavenumberprofile);
            }

            // The listeners get the contact read above, which is null when the id has no cached
            // row.
            callButton.setOnClickListener(new ProfileActionListener2(ProfileUpdateActivity.this, contact, 0));
            messageButton.setOnClickListener(new ProfileActionListener2(ProfileUpdateActivity.this, contact, 1));
            whatsAppButton.setOnClickListener(new ProfileActionListener2(ProfileUpdateActivity.this, contact, 2));
            emailButton.setOnClickListener(new ProfileActionListener2(ProfileUpdateActivity.this, contact, 3));
        }

        // loadCompanyAndTitle runs up to three times here, and each run re-queries the provider
        // and rewrites the cached contact; a null or empty company hides the row.
        if (loadCompanyAndTitle() != null && !loadCompanyAndTitle().isEmpty()) {
            companyLayout.setVisibility(View.VISIBLE);
            companyNameView.setText(loadCompanyAndTitle());
            companyNameView.setSelected(true);
        } else {
            companyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the company of the first organization row for contactId, or "" when a permission is
     * missing or no row exists; the provider can give null for that column, which is why callers
     * also check for null. It also copies company and title onto the cached contact and shows the
     * title.
     */
    public final String loadCompanyAndTitle() {
        String companyName = "";
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            String[] projection = {
                    ContactsContract.CommonDataKinds.Organization.COMPANY,
                    ContactsContract.CommonDataKinds.Organization.TITLE
            };

            String selection = ContactsContract.Data.CONTACT_ID + " = ? AND " +
                    ContactsContract.Data.MIMETYPE + " = ?";
            String[] selectionArgs = {
                    String.valueOf(contactId),
                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
            };

            Cursor cursor = getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    null
            );

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        companyName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY));
                        String jobTitle = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE));
                        Contact contact = Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao().getContactById(contactId);
                        if (contact != null) {

                            contact.setCompanyName(companyName);
                            contact.setTitleName(jobTitle);
                            // A null title leaves the title text from an earlier call in place.
                            if (jobTitle != null)
                                companyTitleView.setText(jobTitle);

                            // The cache is written only when it holds the contact; the returned
                            // company does not depend on that.
                            Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao().replaceContact(contact);
                        }

                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return companyName;
    }

    /**
     * Copies the PHOTO_URI of the contact's photo row into the cached contact, which
     * bindContactHeader later reads; it needs both contacts permissions, and with no photo row the
     * cache is left as it was.
     */
    public final void loadProfileImage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            String[] projection = {ContactsContract.Data.PHOTO_URI};
            String selection = ContactsContract.Data.CONTACT_ID + " = ? AND " +
                    ContactsContract.Data.MIMETYPE + " = ?";
            String[] selectionArgs = {
                    String.valueOf(contactId),
                    ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
            };

            Cursor cursor = getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    null
            );

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // A row without a photo URI stores null, replacing any cached photo.
                        String photoUri = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.PHOTO_URI));
                        Contact contact = Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao().getContactById(contactId);
                        if (contact != null) {

                            contact.setProfileImage(photoUri);

                            Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao().replaceContact(contact);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }

    }

    /**
     * Reads the first structured-name row: the given name goes to firstName and a non-null family
     * name to the cached contact, which is written back whenever it exists even if no family name
     * was set.
     */
    public final void loadName() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            String[] projection = {
                    ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                    ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
            };

            String selection = ContactsContract.Data.CONTACT_ID + " = ? AND " +
                    ContactsContract.Data.MIMETYPE + " = ?";
            String[] selectionArgs = {
                    String.valueOf(contactId),
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
            };

            Cursor cursor = getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    null
            );

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String gname = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                        String lname = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                        Contact contact = Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao().getContactById(contactId);
                        firstName = gname;
                        if (contact != null) {
                            if (lname != null) {

                                contact.setLastName(lname);

                            }
                            Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao().replaceContact(contact);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }

    }

    /**
     * Walks every structured-name and organization row of the contact; the company from the last
     * organization row read wins. Only READ_CONTACTS is required here, unlike loadCompanyAndTitle.
     */
    public final void loadCompanyName() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Cursor cursor = getApplicationContext().getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND (" +
                            ContactsContract.CommonDataKinds.Phone.MIMETYPE + " = ? OR " +
                            ContactsContract.CommonDataKinds.Phone.MIMETYPE + " = ?)",
                    new String[]{
                            String.valueOf(contactId),
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                    },
                    null
            );

            String company = "";

            while (cursor != null && cursor.moveToNext()) {

                String mimetype = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.MIMETYPE));

                if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {

                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));


                } else if (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(mimetype)) {
                    company = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY));
                }
            }

            // The cache is written even when the cursor was null or empty, so a contact without an
            // organization row gets its company set to "".
            Contact contact = Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao().getContactById(contactId);
            if (contact != null) {
                contact.setCompanyName(company);
                Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao().replaceContact(contact);
            }

            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * With READ_CONTACTS it rebuilds the number rows from the provider and stores the list in the
     * cache; without it, it draws rows from the numbers cached earlier. Callers clear
     * numbersLayout first because rows are appended.
     */
    public final void loadNumbers(int contactId) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            ArrayList<ContactNumber> contactNumbers = new ArrayList<>();
            blockedNumbers.clear();
            HashSet<String> uniqueNumbers = new HashSet<>();
            // The query returns the phone rows of every raw contact merged into this contact, so
            // one number can arrive several times before the de-duplication below.
            Cursor numberCursor = getApplicationContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{String.valueOf(contactId)},
                    null);

            while (numberCursor != null && numberCursor.moveToNext()) {
                String number = numberCursor.getString(numberCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                int type = numberCursor.getInt(numberCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                // Numbers are compared after dropping whitespace and hyphens, so "+1 555-0100" and
                // "+15550100" count as one number and keep the type label of the first row seen.
                number = number.replaceAll("\\s", "").replace("-", "");

                if (!uniqueNumbers.contains(number) && !number.trim().isEmpty()) {
                    uniqueNumbers.add(number);
                    contactNumbers.add(new ContactNumber(number, getPhoneTypeLabel(getLabelForType(type))));

                    LayoutInflater inflater = LayoutInflater.from(ProfileUpdateActivity.this);
                    View LayoutNumber = inflater.inflate(R.layout.layout_number, numbersLayout, false);
                    TextView number_txt = LayoutNumber.findViewById(R.id.txtNumber);
                    TextView label = LayoutNumber.findViewById(R.id.numberLabel);
                    ImageView img_videocall = LayoutNumber.findViewById(R.id.videocalliconn);
                    ImageView img_sms = LayoutNumber.findViewById(R.id.messageimage);
                    ImageView img_call = LayoutNumber.findViewById(R.id.callicon);
                    RelativeLayout rel_number = LayoutNumber.findViewById(R.id.rel_number);

                    number_txt.setSelected(true);

                    // A blocked number gets the block icon instead of the call icon and is
                    // recorded in blockedNumbers.
                    if (PrefsHelper.isNumberBlocked(ProfileUpdateActivity.this, number)) {
                        img_call.setImageResource(R.drawable.block_icon);
                        blockedNumbers.add(number);
                    } else
                        img_call.setImageResource(R.drawable.newcallingicon);
                    number_txt.setText(number);

                    label.setText(getPhoneTypeLabel(getLabelForType(type)));

                    // Each row binds its own stripped number, so its listeners act on that exact
                    // string.
                    img_videocall.setOnClickListener(new ProfileActionListener(ProfileUpdateActivity.this, number, 9));
                    img_sms.setOnClickListener(new ProfileActionListener(ProfileUpdateActivity.this, number, 10));
                    rel_number.setOnClickListener(new ProfileActionListener(ProfileUpdateActivity.this, number, 11));
                    rel_number.setOnLongClickListener(new ItemLongClickListener(ProfileUpdateActivity.this, 1, number));

                    if (!number.trim().isEmpty())
                        numbersLayout.addView(LayoutNumber);


                }
            }

            // The cache receives only the de-duplicated list, replacing the numbers it held.
            Contact contact = Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao().getContactById(contactId);
            if (contact != null) {
                contact.setNumber(contactNumbers);
                Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao().replaceContact(contact);
            }

            if (numberCursor != null) {
                numberCursor.close();
            }
        } else {

            // Fallback without READ_CONTACTS: rows come from the cached list, de-duplicated
            // through a HashSet, which relies on ContactNumber's equality and gives no fixed
            // order. These rows use other action codes and have no long press or blocked icon.
            Contact contact = Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao().getContactById(contactId);

            if (contact != null && contact.getNumber() != null && contact.getNumber().size() > 0) {
                HashSet<ContactNumber> uniqueNumbers = new HashSet<>(contact.getNumber());
                for (ContactNumber number : uniqueNumbers) {
                    LayoutInflater inflater = LayoutInflater.from(ProfileUpdateActivity.this);
                    View LayoutNumber = inflater.inflate(R.layout.layout_number, numbersLayout, false);
                    TextView number_txt = LayoutNumber.findViewById(R.id.txtNumber);
                    TextView label = LayoutNumber.findViewById(R.id.numberLabel);
                    ImageView img_videocall = LayoutNumber.findViewById(R.id.videocalliconn);
                    ImageView img_sms = LayoutNumber.findViewById(R.id.messageimage);
                    RelativeLayout rel_number = LayoutNumber.findViewById(R.id.rel_number);
                    String num = number.getUserNumber();
                    number_txt.setText(num);
                    label.setText(getPhoneTypeLabel(number.getLabel()));

                    img_videocall.setOnClickListener(new ProfileActionListener(ProfileUpdateActivity.this, num, 3));
                    img_sms.setOnClickListener(new ProfileActionListener(ProfileUpdateActivity.this, num, 4));
                    rel_number.setOnClickListener(new ProfileActionListener(ProfileUpdateActivity.this, num, 5));

                    numbersLayout.addView(LayoutNumber);

                }
                // getAccountItem() is used without a null check, so a cached contact that has
                // numbers must carry an account item here.
                accountNameView.setText(contact.getAccountItem().name);


                if (contact.getAccountItem().type.equals("com.google"))
                    accountIconView.setImageResource(R.drawable.gmail_account_icon);
                else
                    accountIconView.setImageResource(R.drawable.account_phone_storage_icon);
            }
        }
    }

    /**
     * Shows the account of the contact's first raw contact and one row per e-mail, then writes the
     * whole e-mail list to the cached contact through Room's shared update statement. Callers
     * clear emailsLayout first because rows are appended.
     */
    public final void loadAccountAndEmails() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            ArrayList<ContactNumber> contactEmails = new ArrayList<>();
            // Two cursors are opened; the account cursor is closed right after its first row is
            // read, the e-mail cursor only at the end.
            Cursor emailCursor = getApplicationContext().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                    new String[]{String.valueOf(contactId)},
                    null);


            Cursor accountCursor = getApplicationContext().getContentResolver().query(
                    ContactsContract.RawContacts.CONTENT_URI,
                    new String[]{ContactsContract.RawContacts.ACCOUNT_NAME, ContactsContract.RawContacts.ACCOUNT_TYPE},
                    ContactsContract.RawContacts.CONTACT_ID + " = ?",
                    new String[]{String.valueOf(contactId)},
                    null
            );

            String accountName = null;
            String accountType = null;

            // Only the first raw contact is read, so a contact merged from several accounts shows
            // just one account.
            if (accountCursor != null && accountCursor.moveToFirst()) {
                accountName = accountCursor.getString(accountCursor.getColumnIndexOrThrow(ContactsContract.RawContacts.ACCOUNT_NAME));
                accountType = accountCursor.getString(accountCursor.getColumnIndexOrThrow(ContactsContract.RawContacts.ACCOUNT_TYPE));
            }
            if (accountCursor != null) {
                accountCursor.close();
            }
            // A missing account, or the "com.xiaomi" type, is shown as "Phone Storage" with the
            // type "com.android.localphone", which then selects the phone-storage icon below.
            if (accountName == null || accountType.equals("com.xiaomi"))
                accountName = "Phone Storage";
            if (accountType == null || accountType.equals("com.xiaomi"))
                accountType = "com.android.localphone";

            accountNameView.setText(accountName);
            accountNameView.setSelected(true);

            if (accountType.equals("com.google"))
                accountIconView.setImageResource(R.drawable.gmail_account_icon);
            else
                accountIconView.setImageResource(R.drawable.account_phone_storage_icon);


            // Every e-mail row goes into the stored list, including null or empty addresses, but
            // only non-empty addresses get a view.
            while (emailCursor != null && emailCursor.moveToNext()) {
                String email = emailCursor.getString(emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
                int type = emailCursor.getInt(emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.TYPE));
                contactEmails.add(new ContactNumber(email, getPhoneTypeLabel(getLabelForType(type))));

                if (email != null && !email.isEmpty()) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View layoutEmail = inflater.inflate(R.layout.layout_email, emailsLayout, false);

                    TextView txtEmail = layoutEmail.findViewById(R.id.txtEmail);
                    TextView labelEmail = layoutEmail.findViewById(R.id.label_email);

                    txtEmail.setText(email);
                    txtEmail.setSelected(true);
                    labelEmail.setText(getPhoneTypeLabel(getLabelForType(type)));

                    txtEmail.setOnClickListener(new ProfileActionListener(ProfileUpdateActivity.this, email, 2));

                    emailsLayout.addView(layoutEmail);
                }
            }

            // Store the collected e-mails on the cached contact within a transaction
            ContactDao dao = Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao();
            ((RoomDatabase) dao.database).assertNotMainThread();
            // The shared statement must go back through release in the outer finally whatever
            // happens, so later calls can acquire it again.
            SupportSQLiteStatement statement = ((SharedSQLiteStatement) dao.updateEmailsStatement).acquire();
            // Parameter 1 is the serialized list, bound as SQL NULL when the converter returns
            // null, and parameter 2 is the contact id; with no matching row the update changes
            // nothing.
            String serializedEmails = NumberConverters.fromArrayList(contactEmails);
            if (serializedEmails == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, serializedEmails);
            }
            statement.bindLong(2, contactId);
            try {
                ((RoomDatabase) dao.database).beginTransaction();
                try {
                    // The transaction commits only if this returns; on an exception endTransaction
                    // rolls it back.
                    statement.executeUpdateDelete();
                    ((RoomDatabase) dao.database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) dao.database).endTransaction();
                }
            } finally {
                ((SharedSQLiteStatement) dao.updateEmailsStatement).release(statement);
            }


            if (emailCursor != null) {
                emailCursor.close();
            }
        }
    }

    /**
     * Maps a provider type code to an English label that callers pass through getPhoneTypeLabel.
     * The phone type constants are used for e-mail types too, and any code not listed gives
     * "Other".
     */
    public static String getLabelForType(int type) {

        // TYPE_CUSTOM yields the word "Custom", not the contact's own custom label text.
        switch (type) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                return "Mobile";
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                return "Home";
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                return "Work";
            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                return "Work fax";
            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                return "Home fax";
            case ContactsContract.CommonDataKinds.Phone.TYPE_PAGER:
                return "Pager";
            case ContactsContract.CommonDataKinds.Phone.TYPE_MAIN:
                return "Main";
            case ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM:
                return "Custom";
            default:
                return "Other";
        }
    }

    /**
     * Only delegates to the default back handling.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Dispatches on request code: 1 dials a returned URI, 555 and 9090 reload the contact data,
     * 8989 re-checks an unsaved number, and 102 handles the ringtone picker.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                // data is read without a null check once the result is OK.
                Uri contactData = data.getData();
                if (contactData != null) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, contactData);
                    // ACTION_DIAL with the returned URI hands it to a dial screen instead of
                    // placing a call.
                    startActivity(callIntent);
                }
            }
        } else if (requestCode == 555) {
            // These reloads skip loadProfileImage and loadName, so the cached photo and firstName
            // are not refreshed by requests 555 and 9090.
            emailsLayout.removeAllViews();
            numbersLayout.removeAllViews();
            loadAccountAndEmails();
            loadNumbers(contactId);
            bindContactHeader(contactId);
            loadCompanyName();
        } else if (requestCode == 9090) {
            emailsLayout.removeAllViews();
            numbersLayout.removeAllViews();
            loadAccountAndEmails();
            loadNumbers(contactId);
            bindContactHeader(contactId);
            loadCompanyName();
        } else if (requestCode == 8989 && mode != DEFAULT_VALUE) {
            // Only in number mode: the number lookup runs again, here with matcher flag 0 where
            // onResume passes 1; on a match the screen switches to saved-contact mode and runs the
            // same full load as onResume.
            String number = getIntent().getStringExtra("PROFILE_INTENT_NUMBER");
            List<Contact> mlist = new ArrayList<>();
            List<Contact> tList = Databasehelper.getInstance(ProfileUpdateActivity.this).categoryDao().getNonNullContactsByNumber("%" + normalizeNumber(number) + "%");
            mlist.addAll(tList);
            Optional<Contact> valueOptional = mlist.stream().filter(new ContactNumberMatcher2(ProfileUpdateActivity.this, number, 0)).findFirst();
            if (valueOptional.isPresent()) {
                contactId = valueOptional.get().getId();
                mode = 0;
                recentDataLayout.setVisibility(View.GONE);
                favImageView.setVisibility(View.VISIBLE);
                editContactButton.setVisibility(View.VISIBLE);
                txt5View.setVisibility(View.VISIBLE);
                emailsLayout.setVisibility(View.VISIBLE);
                numbersLayout.setVisibility(View.VISIBLE);
                accountLayout.setVisibility(View.VISIBLE);

                emailsLayout.removeAllViews();
                numbersLayout.removeAllViews();
                loadProfileImage();
                loadAccountAndEmails();
                loadNumbers(contactId);
                bindContactHeader(contactId);
                loadCompanyName();
                loadName();
                loadCompanyAndTitle();

                ExecutorService profileNamesExecutor = Executors.newSingleThreadExecutor();

                profileNamesExecutor.execute(new DispatchTask(22, ProfileUpdateActivity.this));
                profileNamesExecutor.shutdown();
            }
        } else if (requestCode == 102) {
            // Clears the flag set before the picker was launched, whatever the result code.
            ActivityFlags.externalActivityLaunched = false;
        }
        // A separate if, so the flag reset above has already run before a successful pick is
        // applied.
        if (requestCode == 102 && resultCode == RESULT_OK) {


            Uri ringtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

            if (ringtoneUri != null) {
                // The id is first looked up among phone rows, so a contact without any phone
                // number gets "Contact not found" even though it exists.
                String contactIdStr = String.valueOf(contactId);

                String ringtoneUriString = ringtoneUri.toString();


                String[] projection = new String[]{
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                };
                String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
                String[] selectionArgs = new String[]{contactIdStr};

                Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, null);
                String toastMessage;
                if (cursor != null && cursor.moveToFirst()) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // The ringtone is written on the aggregate contact URI, built by appending the
                    // id to Contacts.CONTENT_URI; for id 42 the path ends in "/42".
                    Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);


                    ContentValues values = new ContentValues();
                    values.put(ContactsContract.RawContacts.CUSTOM_RINGTONE, ringtoneUriString);

                    int rowsUpdated = getContentResolver().update(contactUri, values, null, null);

                    // Zero updated rows gives the failure toast; the success text comes from
                    // resources while the other two messages are literals.
                    toastMessage = rowsUpdated > 0 ? getString(R.string.Ringtone_set_successfully) : "Failed to set ringtone";
                } else
                    toastMessage = "Contact not found";

                Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
    }


    /**
     * Request 6969 is judged by its first result only; request 101 needs every requested
     * permission before the ringtone picker opens.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 6969 && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // When granted and the app is the default dialer, the SIM chooser gets the number
                // without its scheme, so "tel:5550100" becomes "5550100"; otherwise the user is
                // asked to make the app the default dialer.
                if (isDefaultDialer())
                    showSimSelectionDialog(phoneUri.toString().replace("tel:", ""));
                else
                    requestDefaultDialer(ProfileUpdateActivity.this);


            } else {

                // A denial shows a dialog whose positive button goes through ActivityRef with code
                // 1 and whose negative button is handled by DismissDialogListener2.
                AlertDialog.Builder dialog = new AlertDialog.Builder(ProfileUpdateActivity.this);
                dialog.setTitle(getString(R.string.PermissionNeeded));
                dialog.setMessage(getString(R.string.PermissionNeededMassage));
                dialog.setPositiveButton(getString(R.string.Settings), new ActivityRef(1, ProfileUpdateActivity.this));
                dialog.setNegativeButton(getString(R.string.Cancel), new DismissDialogListener2(2));

                dialog.create().show();
            }
        } else if (requestCode == 101) {
            // hasPermission ends true only if every result is granted; an empty array leaves it
            // false, and {granted, denied} sets it true and then stops at the second entry with
            // false.
            boolean hasPermission = false;

            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        hasPermission = false;
                        break;
                    }
                    hasPermission = true;
                }
            }
            if (hasPermission) {
                // Set before the picker starts and cleared in onActivityResult under request 102.
                ActivityFlags.externalActivityLaunched = true;
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Ringtone");
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                // The picker offers the default ringtone but no silent entry, and its result comes
                // back under request code 102.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                startActivityForResult(intent, 102);

            } else
                showPermissionDialog();

        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public final void onStart() {
        super.onStart();

    }
}
