/*
 * Click listener for the buttons of a speed dial modify or remove dialog. Modifying opens
 * SpeedDialSelectNumberActivity with the slot's button number as the button_number extra. Removing
 * deletes the stored entry by button number through recentCallLogDao, puts the slot's views back
 * to their empty look and then calls the activity's reload method. Every mode closes the dialog
 * last.
 */
package app.ui.actions;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.SpeedDialActivity;
import phone.contacts.dialer.calls.activity.SpeedDialSelectNumberActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

public final class SpeedDialSlotClickListener implements View.OnClickListener {
    // 0 and 2: modify the slot, 1: remove a numbered slot, otherwise remove the first slot
    public final int mode;
    public final SpeedDialActivity activity;
    public final int buttonNumber;
    public final Dialog dialog;

    public SpeedDialSlotClickListener(SpeedDialActivity speedDialActivity, int buttonNumber, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = speedDialActivity;
        this.buttonNumber = buttonNumber;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SpeedDialActivity recyclerAdapter = this.activity;
                int buttonNumber = this.buttonNumber;
                Dialog dialog = this.dialog;
                recyclerAdapter.getClass();
                Intent addNumberIntent = new Intent((Context)recyclerAdapter, SpeedDialSelectNumberActivity.class);
                // The dialog is dismissed only after the picker has been started.
                addNumberIntent.putExtra("button_number", buttonNumber);
                recyclerAdapter.startActivity(addNumberIntent);
                dialog.dismiss();
                return;
            }
            case 2: {
                SpeedDialActivity recyclerAdapter = this.activity;
                int buttonNumber = this.buttonNumber;
                Dialog dialog = this.dialog;
                recyclerAdapter.getClass();
                // This branch is the same as mode 0; SpeedDialClickListener builds its modify
                // button with this mode.
                Intent addNumberIntent = new Intent((Context)recyclerAdapter, SpeedDialSelectNumberActivity.class);
                addNumberIntent.putExtra("button_number", buttonNumber);
                recyclerAdapter.startActivity(addNumberIntent);
                dialog.dismiss();
                return;
            }
            case 1: {
                SpeedDialActivity recyclerAdapter = this.activity;
                int buttonNumber = this.buttonNumber;
                Dialog dialog = this.dialog;
                recyclerAdapter.getClass();
                // The delete runs before the views are reset and loadSpeedDials is called.
                Databasehelper.getInstance((Context)recyclerAdapter).recentCallLogDao().deleteByButtonNumber(buttonNumber);
                // slot view arrays start at button number 2
                View relNameView = recyclerAdapter.findViewById(recyclerAdapter.relNameNumberIds[buttonNumber - 2]);
                // setVisibility(4) is INVISIBLE, which keeps the slot's space; the 0 below is
                // VISIBLE for the plus icon.
                relNameView.setVisibility(4);
                // For example, button 5 reads index 3 of relNameNumberIds, plusIconIds and
                // textDataIds. Button 1 would give index -1 and throw, so the first slot uses the
                // default mode instead.
                View plusIcon = recyclerAdapter.findViewById(recyclerAdapter.plusIconIds[buttonNumber - 2]);
                plusIcon.setVisibility(0);
                TextView textView = (TextView)recyclerAdapter.findViewById(recyclerAdapter.textDataIds[buttonNumber - 2]);
                int color = recyclerAdapter.getColor(R.color.languageTranslate);
                textView.setTextColor(color);
                recyclerAdapter.loadSpeedDials();
                dialog.dismiss();
                return;
            }
            // The first slot uses the fixed fields relNameNumber1, voiceText and textData1 instead
            // of the arrays. The record is still deleted by the stored buttonNumber, so database
            // and views agree only when it is 1, as SpeedDialClickListener passes.
            default: {
                SpeedDialActivity recyclerAdapter = this.activity;
                int buttonNumber = this.buttonNumber;
                Dialog dialog = this.dialog;
                recyclerAdapter.getClass();
                Databasehelper.getInstance((Context)recyclerAdapter).recentCallLogDao().deleteByButtonNumber(buttonNumber);
                recyclerAdapter.relNameNumber1.setVisibility(4);
                // voiceText becomes visible where the numbered slots show a plus icon.
                recyclerAdapter.voiceText.setVisibility(0);
                TextView textView = (TextView)recyclerAdapter.textData1;
                int color = recyclerAdapter.getColor(R.color.languageTranslate);
                textView.setTextColor(color);
                recyclerAdapter.loadSpeedDial1();
                dialog.dismiss();
            }
        }
    }
}
