/*
 * Handles a View click by choosing one of several behaviours from the kind code given at
 * construction. The owner and data objects are cast to the types that kind expects, so a
 * mismatched pair throws ClassCastException inside onClick. Kind 0 runs a pending action. Kind 1
 * hands a menu item to a toolbar's window callback. Kind 2 opens a confirmation dialog for
 * unblocking a number. Any other kind toggles select-all in the contacts list.
 */
package app.ui;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import actions.PendingAction;

import items.BlockedNumberItem;
import app.contacts.ui.BlockedNumberAdapter;
import app.contacts.ui.MixedContactAdapter;
import app.dialer.ui.ContactsFragment;
import app.dialogs.DialogWindowHelper;
import app.swipe.BlockListener;
import app.swipe.SelectionModeHelper;
import app.ui.actions.DismissDialogListener;

import menu.SimpleMenuItem;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.BlockDataActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

public final class ActionClickListener implements View.OnClickListener {

	/**
	 * Chooses the branch in onClick: 0, 1 or 2, and any other value means the select-all toggle.
	 */
	public final int kind;
	/**
	 * Its type depends on kind: a ToolbarWrapper, a BlockedNumberAdapter or a SelectionModeHelper,
	 * and kind 0 does not use it.
	 */
	public final Object owner;
	/**
	 * Its type also depends on kind: a PendingAction, a SimpleMenuItem, a BlockedNumberItem or an
	 * ActionMode.
	 */
	public final Object data;

	public ActionClickListener(Object owner, int kind, Object data) {
		this.kind = kind;
		this.owner = owner;
		this.data = data;
	}

	@Override
	public final void onClick(View view) {
		int kind = this.kind;
		Object owner = this.owner;
		Object data = this.data;
		switch (kind) {
			case 0: {
				((PendingAction) data).perform();
				return;
			}
			case 1: {
				ToolbarWrapper presenter = (ToolbarWrapper) owner;
				Window.Callback callback = presenter.windowCallback;
				// The item is delivered only when a callback is set and the menu has been
				// prepared. Otherwise the click has no effect.
				if (callback != null && presenter.menuPrepared) {
					callback.onMenuItemSelected(0, (SimpleMenuItem) data);
				}
				return;
			}
			case 2: {
				BlockListener listener = ((BlockedNumberAdapter) owner).listener;
				String number = ((BlockedNumberItem) data).secondary;
				// The adapter's listener must be the BlockDataActivity, because the dialog is
				// built on that activity as its context.
				BlockDataActivity activity = (BlockDataActivity) (listener);
				// Calling getClass throws NullPointerException when the listener is null, so no
				// dialog is built in that case.
				activity.getClass();
				Dialog dialog = new Dialog(activity, R.style.CustomDialog2);
				View dialogView = LayoutInflater.from(activity).inflate(R.layout.conformationdailog, null);
				dialog.setContentView(dialogView);
				Window window = dialog.getWindow();
				if (window != null) {
					WindowManager.LayoutParams attributes = window.getAttributes();
					double d = BaseActvitiy.getScreenWidth(activity);
					// The dialog is 90% of the screen width, so a 1080 px screen gives 972. A
					// height of -2 means WRAP_CONTENT.
					attributes.width = (int) (d * 0.9D);
					attributes.height = -2;
					window.setAttributes(attributes);
				}
				TextView yesButton = (TextView) dialogView.findViewById(R.id.yesbtn);
				TextView noButton = (TextView) dialogView.findViewById(R.id.nobtn);
				TextView titleView = (TextView) dialogView.findViewById(R.id.conformationtitle);
				TextView messageView = (TextView) dialogView.findViewById(R.id.conformationtext);

				yesButton.setSelected(true);
				noButton.setSelected(true);
				yesButton.setText(R.string.Unblock_text);
				messageView.setText(R.string.unblock_contact_dialog_text);
				titleView.setText(R.string.unblock_contact_text);

				noButton.setText(R.string.Cancel);
				// The confirm button receives an ActionClickListener of kind 8 that carries the
				// activity, the number and the dialog. The cancel button only dismisses the
				// dialog.
				yesButton.setOnClickListener(new app.contacts.ui.ActionClickListener(activity, number, dialog, 8));
				noButton.setOnClickListener(new DismissDialogListener(dialog, 2));
				DialogWindowHelper.show(0, dialog.getWindow(), dialog);
				return;
			}
			default: {
				SelectionModeHelper helper = (SelectionModeHelper) owner;
				// When every item is already selected, the click clears the selection and ends the
				// action mode. Otherwise it selects everything.
				if (helper.selectedCount == helper.totalCount) {
					ContactsFragment.adapter.getClass();
					ContactsFragment.selectedList.clear();
					ContactsFragment.adapter.notifyDataSetChanged();
					((ActionMode) data).finish();
				} else {
					MixedContactAdapter adapter = ContactsFragment.adapter;
					adapter.getClass();
					ContactsFragment.selectedList.clear();
					// The whole selection is replaced with every id returned by
					// categoryDao().getIds(), not merged with the current one.
					ContactsFragment.selectedList.addAll(Databasehelper.getInstance(adapter.context).categoryDao().getIds());
					int size = ContactsFragment.selectedList.size();
					// The listener gets the new count before the list redraws. For example, 40 ids
					// reports 40.
					adapter.listener.onSelectionCountChanged(size);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Shortcut for kind 1 that builds the menu item from the toolbar's context and the presenter's
	 * title.
	 */
	public ActionClickListener(ToolbarWrapper presenter) {
		this.kind = 1;
		this.owner = presenter;
		this.data = new SimpleMenuItem(presenter.toolbar.getContext(), presenter.title);
	}
}
