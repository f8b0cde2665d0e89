/*
 * Handles taps for several screens, with mode choosing the owner type and action. Mode 0 removes a
 * number row from NumberAdapter, and mode 1 stores the tapped language in ContactLanguageAdapter
 * and LanguageSelect. Mode 2 passes the position as text to MessageAdapter's listener, and any
 * other mode treats owner as SpeedDialActivity and position as a slot index. position is captured
 * when the listener is made, so after rows shift it refers to whatever now sits at that index.
 */
package app.contacts.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.actions.SpeedDialSlotClickListener;

import app.dialogs.DialogWindowHelper;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.LanguageSelect;
import phone.contacts.dialer.calls.activity.SpeedDialActivity;
import phone.contacts.dialer.calls.activity.SpeedDialSelectNumberActivity;
import phone.contacts.dialer.calls.model.Language;

public final class ItemClickListener implements View.OnClickListener {
    private final int position;
    private final int mode;
    private final Object owner;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                NumberAdapter adapter = (NumberAdapter) this.owner;
                int index = this.position;
                // The last row is never removed. For example, with 3 rows a tap at index 2 does
                // nothing, while a tap at index 0 removes it and rebinds.
                if (index != adapter.getItemCount() - 1) {
                    adapter.numbers.remove(index);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 1: {
                ContactLanguageAdapter adapter = (ContactLanguageAdapter) this.owner;
                int index = this.position;
                // The code is stored on the adapter first, so the rebind at the end moves the
                // checkmark to this row.
                adapter.contextOrLanguage =
                        ContactLanguageAdapter.languageCode(((Language) adapter.items.get(index)).convertLanguage.trim());
                String selectedName = ((Language) adapter.items.get(index)).convertLanguage.trim();
                // The adapter's listener must be the LanguageSelect activity, which receives both
                // the code and the trimmed name.
                LanguageSelect activity = (LanguageSelect) adapter.listener;
                activity.selectedLanguage = (String) adapter.contextOrLanguage;
                activity.selectedLanguageName = selectedName;
                // An empty code dims the done button to 20% and gives it the faded background.
                // Otherwise it is fully opaque.
                if (activity.selectedLanguage.isEmpty()) {
                    activity.doneButton.setAlpha(0.2f);
                    activity.doneButton.setBackgroundDrawable(
                            activity.getResources().getDrawable(R.drawable.language_alpha_bg));
                } else {
                    activity.doneButton.setAlpha(1.0f);
                }
                adapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                MessageAdapter adapter = (MessageAdapter) this.owner;
                String positionStr = String.valueOf(this.position);
                adapter.listener.onMessageSelected(positionStr);
                return;
            }
            default: {
                SpeedDialActivity activity = (SpeedDialActivity) this.owner;
                int index = this.position;
                // A visible name/number layout at this index means the slot is already set. That
                // case opens a modify/remove dialog, and an empty slot opens number selection
                // instead.
                if (((RelativeLayout) activity.findViewById(activity.relNameNumberIds[index])).isShown()) {
                    // Speed dial slots are numbered from 2
                    int slot = index + 2;
                    // For example, index 0 becomes slot 2. Both dialog buttons get the same slot
                    // and dialog, and differ only in mode (0 modify, 1 remove).
                    Dialog dialog = new Dialog(activity, R.style.CustomDialog2);
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.speed_dial_modify_dialog, null);
                    dialog.setContentView(dialogView);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams params = window.getAttributes();
                        // The dialog is 90% of the screen width and as tall as its content.
                        params.width = (int) (BaseActvitiy.getScreenWidth(activity) * 0.9);
                        params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(params);
                    }
                    TextView modifyButton = (TextView) dialogView.findViewById(R.id.modify_btn);
                    TextView removeButton = (TextView) dialogView.findViewById(R.id.remove_btn);
                    modifyButton.setOnClickListener(new SpeedDialSlotClickListener(activity, slot, dialog, 0));
                    removeButton.setOnClickListener(new SpeedDialSlotClickListener(activity, slot, dialog, 1));
                    DialogWindowHelper.show(0, dialog.getWindow(), dialog);
                } else {
                    // Unlike the dialog path, the slot number for an empty slot comes from the tag
                    // on the button layout, not from index + 2.
                    int slotNumber = ((Integer) activity.buttonLayouts[index].getTag()).intValue();
                    Intent intent = new Intent(activity, SpeedDialSelectNumberActivity.class);
                    intent.putExtra("button_number", slotNumber);
                    activity.startActivity(intent);
                }
                return;
            }
        }
    }


    public ItemClickListener(Object owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }
}
