/*
 * Shows nine speed-dial slots and fills each one from the stored SpeedDialModel entries and their
 * contacts. Slot 1 has its own fields and loader. Slots 2 to 9 are reached through parallel
 * view-id arrays, where index i stands for slot i + 2. onCreate must run first because it fills
 * those arrays. Each onResume reloads every slot from the database, showing the contact name and
 * first number or a placeholder, and then rebinds the slot click listeners, so the screen reflects
 * changes made on other screens.
 */
package phone.contacts.dialer.calls.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import app.contacts.ui.ItemClickListener;

import app.ui.actions.SpeedDialClickListener;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.SpeedDialModel;

public class SpeedDialActivity extends BaseActvitiy {

    public ImageView backBtn;
    public TextView voiceText;
    public RelativeLayout  relNameNumber1;
    public ConstraintLayout button1Layout;
    public TextView name1Text, number1Text, textData1;
    /**
     * Slot views for 2 to 9, index i for slot i + 2; onResume refills it on each pass.
     */
    public final ConstraintLayout[] buttonLayouts = new ConstraintLayout[8];
    /**
     * All six arrays hold 8 ids in the same slot order; an entry out of order would show one
     * slot's data in another slot's views.
     */
    public int[] buttonIds, nameTextIds, numberTextIds, relNameNumberIds, plusIconIds, textDataIds;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_dial);
        backBtn = findViewById(R.id.back_btn);
        voiceText = findViewById(R.id.voice_text);
        relNameNumber1 = findViewById(R.id.rel_name_number_1);
        name1Text = findViewById(R.id.name_text_1);
        number1Text = findViewById(R.id.number_text_1);
        textData1 = findViewById(R.id.text_data_1);
        button1Layout = findViewById(R.id.button_1);
        voiceText.setSelected(true);

        // Position matters: button_2 must stay at index 0 so that i + 2 gives its slot number.
        buttonIds = new int[]{
                R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5,
                R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9
        };
        relNameNumberIds = new int[]{
                R.id.rel_name_number_2, R.id.rel_name_number_3, R.id.rel_name_number_4,
                R.id.rel_name_number_5, R.id.rel_name_number_6, R.id.rel_name_number_7,
                R.id.rel_name_number_8, R.id.rel_name_number_9
        };
        plusIconIds = new int[]{
                R.id.plus_icon_2, R.id.plus_icon_3, R.id.plus_icon_4,
                R.id.plus_icon_5, R.id.plus_icon_6, R.id.plus_icon_7,
                R.id.plus_icon_8, R.id.plus_icon_9
        };
        nameTextIds = new int[]{
                R.id.name_text_2, R.id.name_text_3, R.id.name_text_4,
                R.id.name_text_5, R.id.name_text_6, R.id.name_text_7,
                R.id.name_text_8, R.id.name_text_9};
        numberTextIds = new int[]{
                R.id.number_text_2, R.id.number_text_3, R.id.number_text_4,
                R.id.number_text_5, R.id.number_text_6, R.id.number_text_7,
                R.id.number_text_8, R.id.number_text_9
        };
        textDataIds = new int[]{
                R.id.text_data_2, R.id.text_data_3, R.id.text_data_4,
                R.id.text_data_5, R.id.text_data_6, R.id.text_data_7,
                R.id.text_data_8, R.id.text_data_9
        };
        backBtn.setOnClickListener(new SpeedDialClickListener(this, DEFAULT_INDEX));
    }
    public static final int DEFAULT_INDEX = 0;
    @Override
    public final void onResume() {
        super.onResume();
        // finish() only schedules the close, so the loaders below still run.
        if(!isDefaultDialer()) {
            finish();
            overridePendingTransition(DEFAULT_INDEX, DEFAULT_INDEX);

        }
        // Both loaders query the DAO synchronously on the main thread, and each one calls getAll
        // separately.
        loadSpeedDials();
        loadSpeedDial1();
        for (int i = 0; i < buttonIds.length; i++) {
            ConstraintLayout button = findViewById(buttonIds[i]);
            buttonLayouts[i] = button;
        }

        for (int i = DEFAULT_INDEX; i < buttonLayouts.length; i++) {
            // The tag carries the slot number, e.g. index 0 gets 2 and index 7 gets 9.
            buttonLayouts[i].setTag(i + 2);

            // Position i and mode 3 let the shared ItemClickListener tell the slots apart.
            buttonLayouts[i].setOnClickListener(new ItemClickListener(this,i,3));
        }
        // The back button uses code 0 of the same listener class, and slot 1 uses code 1.
        button1Layout.setOnClickListener(new SpeedDialClickListener(this,1));
    }

    /**
     * Fills slot 1 from the first stored entry for slot 1 whose contact has at least one number,
     * then returns.
     */
    public final void loadSpeedDial1() {
        // Set only for a slot-1 entry whose contact is missing or has no numbers; the name area
        // then stays visible with whatever text it held before.
        boolean matchTag = false;

        // The cast requires getAll to return an ArrayList, and any other List type throws
        // ClassCastException.
        ArrayList<SpeedDialModel> getList = (ArrayList<SpeedDialModel>) Databasehelper.getInstance(this).recentCallLogDao().getAll();

        for(SpeedDialModel model : getList){
            if (model.getDialerNumber() == 1) {
                relNameNumber1.setVisibility(View.VISIBLE);
                voiceText.setVisibility(View.INVISIBLE);
                Contact contact = Databasehelper.getInstance(this).categoryDao().getContactById(model.getContactId());
                if (contact != null) {
                    if(contact.getNumber() != null && !contact.getNumber().isEmpty()) {
                        textData1.setTextColor(getColor(R.color.HeadingText));
                        name1Text.setSelected(true);
                        number1Text.setSelected(true);
                        name1Text.setText(contact.getName());
                        // Only the contact's first number is shown, even when it has several.
                        String userNumber = contact.getNumber().get(DEFAULT_INDEX).getUserNumber();
                        number1Text.setText(userNumber);
                        return;
                    }
                }
                matchTag = true;
            }
        }
        // With no entry for slot 1, even with none stored at all, it shows the placeholder.
        if(!matchTag){
            relNameNumber1.setVisibility(View.INVISIBLE);
            voiceText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For each slot 2 to 9, scans every stored entry. The first entry whose contact has a number
     * fills the slot's texts. An entry with no usable contact still marks the slot as taken and
     * tags its layout. If slot 4 (i = 2) has two entries and only the second has a contact with
     * numbers, the tag ends on the second entry and the texts show its contact.
     */
    public final void loadSpeedDials() {

        // Reset for each slot, so one slot's match never carries into the next.
        boolean matchTag;

            ArrayList<SpeedDialModel> getList = (ArrayList<SpeedDialModel>) Databasehelper.getInstance(this).recentCallLogDao().getAll();
            for (int i = DEFAULT_INDEX; i < relNameNumberIds.length; i++) {
                RelativeLayout relativeLayout = findViewById(relNameNumberIds[i]);
                ImageView plusIcon = findViewById(plusIconIds[i]);


                int dialerNumber = i + 2;
                matchTag = false;

                for (SpeedDialModel model : getList) {
                    if (model.getDialerNumber() == dialerNumber) {
                        matchTag = true;
                        // Later matching entries overwrite this tag until the break.
                        relativeLayout.setTag(model);
                        relativeLayout.setVisibility(View.VISIBLE);
                        plusIcon.setVisibility(View.INVISIBLE);

                        Contact contact = Databasehelper.getInstance(this).categoryDao().getContactById(model.getContactId());
                        if (contact != null) {
                            if (contact.getNumber() != null && !contact.getNumber().isEmpty()) {
                                TextView nameTextIds2 = findViewById(nameTextIds[i]);
                                TextView numberTextIds2 = findViewById(numberTextIds[i]);
                                TextView textData2 = findViewById(textDataIds[i]);
                                textData2.setTextColor(getColor(R.color.HeadingText));

                                nameTextIds2.setSelected(true);
                                numberTextIds2.setSelected(true);
                                nameTextIds2.setText(contact.getName());
                                String userNumber = contact.getNumber().get(DEFAULT_INDEX).getUserNumber();
                                numberTextIds2.setText(userNumber);
                                // Leaves only the scan over entries; the outer loop goes on to the
                                // next slot.
                                break;
                            }
                        }
                    }
                }
                // The placeholder appears only when no entry exists for the slot at all.
                if (!matchTag) {
                    relativeLayout.setVisibility(View.INVISIBLE);
                    plusIcon.setVisibility(View.VISIBLE);
                }
            }
    }
}
