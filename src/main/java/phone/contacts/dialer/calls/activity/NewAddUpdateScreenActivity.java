/*
 * Builds the screen for creating a contact or editing a stored one, depending on whether the
 * launching intent carries CHECK_INTENT. In edit mode the contact is read by id through
 * Databasehelper, and its names, numbers, emails, company, title, account and picture are copied
 * into the views. Otherwise the lists start with blank rows, optionally seeded with a number
 * passed in the intent. Two NumberAdapter instances are given the numbers and emails lists
 * themselves, so these fields and the adapters' rows share one backing list each. Taps and text
 * edits go to ActivityClickListener and ContactFieldWatcher, each constructed with this activity
 * and an integer code, and the screen closes on resume when the app is not the default dialer.
 */
package phone.contacts.dialer.calls.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.contacts.ui.NumberAdapter;

import app.ui.actions.ActivityClickListener;
import app.ui.actions.ContactFieldWatcher;

import app.swipe.AccountPicker;
import app.swipe.ContactItemListener;
import helper.NumberListListener;

import items.AccountItem;

import callback.LauncherCallback;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;


/**
 * Implements the number-list, contact-item and account-picker callbacks so the adapters and the
 * account popup can report back to this activity.
 */
public class NewAddUpdateScreenActivity extends BaseActvitiy implements NumberListListener,  ContactItemListener, AccountPicker {

    public TextView headerText, doneButton, backButton;
    public ImageView upDownButton, removeImageButton;

    public static final int DEFAULT_INT = 0;
    public RoundedImageView profileImage;
    public ImageView selectedAccountImage;
    public TextView accountText;
    public FrameLayout imageSelectLayout;
    public RecyclerView numberRecyclerView, emailRecyclerView;
    public NumberAdapter numberAdapter, emailAdapter;
    /**
     * Phone rows behind numberAdapter; whenever onCreate fills it, the last entry is a blank
     * mobile-labelled row, and it stays empty when the contact to edit is not found.
     */
    public final ArrayList<ContactNumber> numbers = new ArrayList<>();
    /**
     * Email rows behind emailAdapter; whenever onCreate fills it, the last entry is a blank
     * work-labelled row.
     */
    public final ArrayList<ContactNumber> emails = new ArrayList<>();
    public EditText phoneNumberField, firstNameField, lastNameField, companyField, displayNameField, titleField;
    public RelativeLayout contactDetailsLayout;
    /**
     * Id of the contact being edited, read from UPDATE_ID_INTENT; stays 0 in create mode or when
     * that extra is missing.
     */
    public int contactId;
    public LinearLayout accountLayout;
    /**
     * Starts as the local phone storage account and is replaced only through onAccountSelected.
     */
    public AccountItem selectedAccount;
    /**
     * WebP-encoded copy of the contact's picture, or null when there is none or it could not be
     * read.
     */
    public byte[] profileImageBytes;

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_add_update_screen);
        // Zero enter and exit animations make the screen appear without a transition.
        overridePendingTransition(0, 0);

        firstNameField = findViewById(R.id.first_name);
        lastNameField = findViewById(R.id.last_name);
        companyField = findViewById(R.id.company);
        phoneNumberField = findViewById(R.id.phone_number);
        EditText emailData = findViewById(R.id.email_data);
        titleField = findViewById(R.id.title);
        doneButton = findViewById(R.id.donebtn);
        backButton = findViewById(R.id.backbtn);
        upDownButton = findViewById(R.id.up_down_btn);
        contactDetailsLayout = findViewById(R.id.rel_1);
        headerText = findViewById(R.id.text);
        displayNameField = findViewById(R.id.display_name);
        profileImage = findViewById(R.id.profile);
        imageSelectLayout = findViewById(R.id.selectImage);
        removeImageButton = findViewById(R.id.image_remove_btn);
        numberRecyclerView = findViewById(R.id.numberRecycler);
        ScrollView scrollView = findViewById(R.id.scroll_view_id);
        emailRecyclerView = findViewById(R.id.emailRecycler);
        accountLayout = findViewById(R.id.account_text_layout);
        selectedAccountImage = findViewById(R.id.selected_account_image);
        accountText = findViewById(R.id.account_text);

        // The second argument tells the two adapters apart: 1 for the numbers list, 2 for the
        // emails list.
        numberAdapter = new NumberAdapter(numbers, 1, this, this,this);
        emailAdapter = new NumberAdapter(emails, 2, this, this,this);

        numberRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        emailRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        numberRecyclerView.setAdapter(numberAdapter);
        emailRecyclerView.setAdapter(emailAdapter);
        RelativeLayout mainLayout = findViewById(R.id.rel_add_contact_screen_id);
        // Set default account to "Phone Storage"
        selectedAccount = new AccountItem("Phone Storage", "com.android.localphone");

        Intent intent = getIntent();
        // Edit mode is chosen by the mere presence of CHECK_INTENT; its value is never read.
        if (intent.hasExtra("CHECK_INTENT")) {
            contactId = intent.getIntExtra("UPDATE_ID_INTENT", DEFAULT_INT);
            // The first name is taken from the intent, not from the stored contact, and also seeds
            // the display name below.
            String firstName1 = intent.getStringExtra("FIRST_NAME_INTENT");
            headerText.setText(R.string.edit_conatct);
            // The account row is dimmed to half opacity while editing.
            accountLayout.setAlpha(0.5f);

            Databasehelper databasehelper = Databasehelper.getInstance(this);
            // A null result skips all the filling below, leaving the fields as the layout set them
            // and both lists empty.
            Contact contact = databasehelper.categoryDao().getContactById(contactId);

            if (contact != null) {
                String lastName, phone;
                showAccount(contact.getAccountItem());

                firstNameField.setText(firstName1);
                lastName = contact.getLastName();
                lastNameField.setText(lastName);

                // Only the first stored number goes into the single phone field; an absent or
                // empty number list leaves it blank.
                if (contact.getNumber() != null&&!contact.getNumber().isEmpty()) {
                    phone = contact.getNumber().get(0).getUserNumber();
                    phoneNumberField.setText(phone);
                } else {
                    phone = "";
                    phoneNumberField.setText(phone);
                }

                numbers.clear();
                if (contact.getNumber() != null) {
                    numbers.addAll(contact.getNumber());
                }

                // A non-blank number passed in NEW_Data_ADD_IN_Contact is appended as a mobile
                // entry after the stored ones.
                if (getIntent().getStringExtra("NEW_Data_ADD_IN_Contact") != null && !getIntent().getStringExtra("NEW_Data_ADD_IN_Contact").trim().isEmpty()) {
                    numbers.add(new ContactNumber(getIntent().getStringExtra("NEW_Data_ADD_IN_Contact"), getString(R.string.mobile)));
                }


                // Edit mode opens with the details section visible and the arrow pointing up.
                upDownButton.setImageResource(R.drawable.uparrow);
                contactDetailsLayout.setVisibility(View.VISIBLE);

                // Falls back to the last name when the first name is blank or only whitespace.
                if (!firstName1.trim().isEmpty()) {
                    displayNameField.setText(firstName1);
                } else {
                    displayNameField.setText(contact.getLastName());
                }

                companyField.setText(contact.getCompanyName());
                titleField.setText(contact.getTitleName());

                // The trailing blank row gives room for another number; for example, stored [A]
                // plus extra B ends as [A, B, blank].
                numbers.add(new ContactNumber("", getString(R.string.mobile)));

                emails.clear();
                // Each blank stored email is replaced by a fresh blank entry labelled work, losing
                // its original label, and one more blank work row is appended. With no emails the
                // list is just that blank row.
                if(contact.getEmail()!=null&&contact.getEmail().size()>0){
                    for (int i=0;i<contact.getEmail().size();i++){
                        if(contact.getEmail().get(i).getUserNumber().trim().isEmpty()){
                            emails.add(new ContactNumber("", getString(R.string.work)));
                        }else {
                            emails.add(contact.getEmail().get(i));
                        }
                    }
                    emails.add(new ContactNumber("", getString(R.string.work)));
                }else {
                    emails.add(new ContactNumber("", getString(R.string.work)));
                }

                // A non-empty stored picture is shown straight from its URI string and is also
                // re-read into profileImageBytes.
                if (contact.getProfileImage() != null&& !contact.getProfileImage().isEmpty()) {
                    profileImage.setImageURI(Uri.parse(contact.getProfileImage()));
                    removeImageButton.setVisibility(View.VISIBLE);
                    try {
                        // Re-encodes the stored image at quality 60 so profileImageBytes matches
                        // what is shown. If the image cannot be read, it is skipped and the
                        // default picture is shown.
                        profileImageBytes = loadProfileImageBytes(getContentResolver(),Uri.parse(contact.getProfileImage()),60);
                    } catch (IOException | SecurityException e) {
                        profileImageBytes = null;
                        profileImage.setImageResource(R.drawable.profileimagesvg);
                        removeImageButton.setVisibility(View.GONE);
                    }
                } else {
                    profileImage.setImageResource(R.drawable.profileimagesvg);
                    removeImageButton.setVisibility(View.GONE);
                }

            }
        }else {
            numbers.clear();
            emails.clear();
            removeImageButton.setVisibility(View.GONE);
            // NEW_Data_ADD prefills the first row with SEND_NUMBER, giving [number, blank];
            // otherwise there is a single blank row.
            if(intent.hasExtra("NEW_Data_ADD")){
                numbers.add(new ContactNumber(getIntent().getStringExtra("SEND_NUMBER"), getString(R.string.mobile)));
                numbers.add(new ContactNumber("", getString(R.string.mobile)));
                emails.add(new ContactNumber("", getString(R.string.work)));
            }else {
                numbers.add(new ContactNumber("", getString(R.string.mobile)));
                emails.add(new ContactNumber("", getString(R.string.work)));
            }
        }




        // Each view gets its own code (0 done, 1 back, 2 arrow, 3 display name, 4 image area, 5
        // remove image, 6 account row), so one listener class serves every view.
        doneButton.setOnClickListener(new ActivityClickListener(NewAddUpdateScreenActivity.this,DEFAULT_INT));




        backButton.setOnClickListener(new ActivityClickListener(NewAddUpdateScreenActivity.this,1));




        upDownButton.setOnClickListener(new ActivityClickListener(NewAddUpdateScreenActivity.this,2));





        displayNameField.setOnClickListener(new ActivityClickListener(NewAddUpdateScreenActivity.this,3));




        imageSelectLayout.setOnClickListener(new ActivityClickListener(NewAddUpdateScreenActivity.this,4));



        removeImageButton.setOnClickListener(new ActivityClickListener(NewAddUpdateScreenActivity.this,5));


        // Watcher code 0 is bound to the first-name field and 1 to the last-name field.
        firstNameField.addTextChangedListener(new ContactFieldWatcher(NewAddUpdateScreenActivity.this,DEFAULT_INT));


        lastNameField.addTextChangedListener(new ContactFieldWatcher(NewAddUpdateScreenActivity.this,1));




        accountLayout.setOnClickListener(new ActivityClickListener(NewAddUpdateScreenActivity.this,6));
    }

    @SuppressLint("Recycle")
    public final byte[] loadProfileImageBytes(ContentResolver resolver, Uri imageUri, int quality) throws IOException {
        InputStream imageStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;

        try {
            imageStream = resolver.openInputStream(imageUri);
            if (imageStream != null) {
                // decodeStream returns null, rather than throwing, for data that is not an image.
                Bitmap originalBitmap = BitmapFactory.decodeStream(imageStream);
                if (originalBitmap == null) {
                    return null;
                }
                byteArrayOutputStream = new ByteArrayOutputStream();

                // Compress the bitmap to WebP format with the specified quality
                Bitmap.CompressFormat webPFormat =  Bitmap.CompressFormat.WEBP;

                originalBitmap.compress(webPFormat, quality, byteArrayOutputStream);
                return byteArrayOutputStream.toByteArray();
            }
        } finally {
            if (imageStream != null) {
                imageStream.close();
            }
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
        }

        return null;
    }


    @Override
    public final boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null) {
                View targetView = firstNameField;
                if (targetView != null) {
                    int[] location = new int[2];
                    targetView.getLocationOnScreen(location);

                    // Maps the raw screen point into the field's parent coordinates by adding
                    // getLeft and subtracting the field's screen position. For example, a field at
                    // screen x 100 with left 16, touched at raw x 150, gives x 66, which is then
                    // checked against 16 and the right edge.
                    float x = event.getRawX() + targetView.getLeft() - location[0];
                    float y = event.getRawY() + targetView.getTop() - location[1];

                    boolean isInside = x >= targetView.getLeft() && x <= targetView.getRight() &&
                            y >= targetView.getTop() && y <= targetView.getBottom();

                    if (!isInside) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    public final void onFocusStateChanged(int position) {
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Compares the label exactly and case-sensitively against string resources and returns an
     * integer type code: for example, the home string gives 1. A label that matches none falls
     * back to 2, the same code as mobile, and a null label throws.
     */
    public final int labelToType(String label) {
        if(label.equals(getResources().getString(R.string.mobile))){
            return 2;
        } else if (label.equals(getString(R.string.work))) {
            return 3;
        } else if (label.equals(getString(R.string.home))) {
            return 1;
        }else if (label.equals(getString(R.string.Main))) {
            return 12;
        }else if (label.equals(getString(R.string.Workfax))) {
            return 4;
        }else if (label.equals(getString(R.string.homwfax))) {
            return 5;
        }else if (label.equals(getString(R.string.Pager))) {
            return 6;
        }else if (label.equals(getString(R.string.Other))) {
            return 7;
        }else if (label.equals(getString(R.string.Custom))) {
            return 0;
        }else {
            return 2;
        }
    }



    @Override
    public final void onAccountSelected(AccountItem account) {
        showAccount(account);
        selectedAccount = account;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public final void onResume() {
        // Checked on every return to the foreground, not only at creation.
        super.onResume();
        if(!isDefaultDialer()){
            finish();
        }
    }

    /**
     * Does nothing when no view has focus.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
    /**
     * The local phone type and com.google each get their own icon, and every other type gets the
     * SIM icon; the account name is shown as is.
     */
    public final void showAccount(AccountItem accountItem) {
        String accountType = accountItem.type;
        String accountName = accountItem.name;

        switch (accountType) {
            case "com.android.localphone":
                selectedAccountImage.setImageResource(R.drawable.account_phone_storage_icon);
                break;

            case "com.google":
                selectedAccountImage.setImageResource(R.drawable.gmail_account_icon);
                break;

            default:
                selectedAccountImage.setImageResource(R.drawable.account_sim_icon);
                break;
        }

        accountText.setText(accountName);
    }

    /**
     * Content-picker launcher whose input is a MIME type string; results go to a LauncherCallback
     * built with code 8 and this activity.
     */
    public final ActivityResultLauncher<String> accountLauncher;

    {
        // Registration runs in an instance initializer, during construction, because AndroidX
        // requires result launchers to be registered before the activity is started.
        ActivityResultContracts.GetContent contract = new ActivityResultContracts.GetContent();
        accountLauncher = registerForActivityResult(contract, new LauncherCallback(8, this));
    }
}
