/*
 * Button listener for a dialog. Its action code picks a branch, and each branch, including codes
 * other than 0 and 1, ends by calling dismiss on the clicked dialog. The stored code never changes
 * the outcome.
 */
package app.ui.actions;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener {
    public final int action;
    public DismissDialogListener2(int action) {
        this.action = action;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (action){
            case 0:
                dialogInterface.dismiss();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
