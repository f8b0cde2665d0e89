/*
 * Dispatches clicks on the recents and dialer screen by an integer action code fixed at
 * construction, so one listener class serves the keypad digits, backspace, call and SMS buttons,
 * the keypad show and hide toggles, the selection controls and two popup menus. Every branch works
 * only through the RecentsFragment it holds: it changes that fragment's views, adapter, view-model
 * results and shared popupWindow field, or calls the fragment's helper methods. The filter popup
 * built in case 8 wires its own entries back to this class with codes 25 to 28. Those branches
 * apply a call-type filter, save it under RECENT_DATA_FILTER_CODE and dismiss that popup. Case 8
 * reads the saved value back to highlight the active entry.
 */
package app.dialer.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import app.contacts.ui.RecentCallsAdapter;
import app.swipe.PrefsHelper;

import androidx.core.app.ActivityCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 25, 26 and 27 have their own cases, and every code not
     * matched by a case, including 28, falls to the default branch and applies the outgoing-call
     * filter.
     */
    public final int action;
    /**
     * The screen whose state every branch reads and changes; the handler keeps no state of its own
     * besides this and the code.
     */
    public final RecentsFragment fragment;

    public ClickHandler(RecentsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Opening the keypad hides the button that opened it, and makes the clear button
                // invisible when the field holds only whitespace, so it does not show with nothing
                // to delete.
                fragment.dailerButton.setVisibility(View.GONE);

                if (fragment.editText.getText().toString().trim().isEmpty()) {
                    fragment.numberRemoveButton.setVisibility(View.INVISIBLE);
                }

                fragment.showDialer();
                break;
            case 1:
                // The speed-dial popup is anchored below speedDialOpenButton, and the new window
                // is stored on the fragment's popupWindow field.
                View anchorView = fragment.speedDialOpenButton;
                LayoutInflater layoutInflater = (LayoutInflater) fragment.requireActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupMenuView = layoutInflater.inflate(R.layout.speed_dial_open_popup, null);

                TextView popupDeleteBtn = popupMenuView.findViewById(R.id.deletebtn);
                // The popup's delete entry is routed to PopupClickListener code 0 rather than back
                // to this class.
                popupDeleteBtn.setOnClickListener(new PopupClickListener(fragment, 0));

                int horizontalMargin = fragment.getResources().getDimensionPixelSize(R.dimen._20sdp);
                int verticalMargin = fragment.getResources().getDimensionPixelSize(R.dimen._1sdp);

                // This width is used only to compute the RTL position below; the window itself is
                // created with WRAP_CONTENT, so the real popup width can differ.
                int popupWidth = fragment.getResources().getDimensionPixelSize(R.dimen._160sdp);

                fragment.popupWindow = new PopupWindow(popupMenuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                fragment.popupWindow.setFocusable(true);
                fragment.popupWindow.setElevation(50);

                int[] buttonLocation = new int[2];
                // showAtLocation takes absolute offsets rather than an anchor-relative position,
                // so the anchor's on-screen origin is read first.
                anchorView.getLocationOnScreen(buttonLocation);

                int popupX, popupY;

                Configuration config = fragment.getResources().getConfiguration();
                boolean isRtl = config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

                if (isRtl) {
                    // In right-to-left layouts the popup's right edge is lined up with the
                    // anchor's right edge and pushed outward by one margin. For example, an anchor
                    // at x 900 that is 100 wide, a 400-pixel popup width and a 50-pixel margin
                    // give 900 + 100 - 400 + 50 = 650.
                    popupX = buttonLocation[0] + anchorView.getWidth() - popupWidth + horizontalMargin;
                } else {
                    // In left-to-right layouts the popup starts one margin left of the anchor's
                    // left edge.
                    popupX = buttonLocation[0] - horizontalMargin;
                }

                // Vertically the popup sits just under the anchor, one small margin below its
                // bottom edge.
                popupY = buttonLocation[1] + anchorView.getHeight() + verticalMargin;

                fragment.popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, popupY);

                // Inflated with a null parent, the content view has no layout params until
                // showAtLocation places it in the popup, so the margins can only be set after
                // showing. The cast requires those params to support margins.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                        fragment.popupWindow.getContentView().getLayoutParams();
                layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, verticalMargin);
                fragment.popupWindow.getContentView().setLayoutParams(layoutParams);

                fragment.dimWindowBackground(fragment.popupWindow);
                break;
            case 2:
                // Deleting the selected calls needs both call-log read and write. If either is
                // missing, the user is sent to become default dialer first, or, if the app already
                // is, to the permission request, which on Android 9 and lower also asks for phone
                // state. Otherwise MainActivity shows the delete confirmation for the adapter's
                // selected numbers.
                if (ActivityCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                    if (fragment.isDefaultDialer()) {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                            fragment.requestCallLogAndPhoneStatePermissions();
                        } else {
                            fragment.requestCallLogPermissions();
                        }
                    } else {
                        fragment.requestDefaultDialer();
                    }
                } else {
                    ((MainActivity) fragment.requireActivity()).showDeleteConfirmation(fragment.recentsAdapter.selectedNumbers, false);
                }
                break;
            case 3:
                fragment.requestDefaultDialer();
                // Besides the default-dialer request, a local broadcast with action
                // Contact_Permission is sent, which reaches only receivers registered in this
                // process.
                Intent permIntent = new Intent("Contact_Permission");
                LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(permIntent);
                break;
            case 4:
                // Same routing as the missing-permission path of case 2, but without checking the
                // permissions first.
                if (fragment.isDefaultDialer()) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        fragment.requestCallLogAndPhoneStatePermissions();
                    } else {
                        fragment.requestCallLogPermissions();
                    }
                } else {
                    fragment.requestDefaultDialer();
                }
                break;
            case 5:
                // Jumps to the top of the recents list and hides the button that triggered it.
                fragment.scrollButton.setVisibility(View.GONE);
                fragment.recentsRecycler.scrollToPosition(0);
                break;
            case 6:
                // Reverses case 0: the keypad is closed and the button to reopen it is shown
                // again.
                fragment.hideDialer();
                fragment.dailerButton.setVisibility(View.VISIBLE);
                break;
            case 7:
                fragment.exitSelectionMode();
                break;
            case 8:
                // The keypad is closed before the filter popup opens over the list.
                fragment.hideDialer();
                View mYanchorView = fragment.filterOpenButton;
                LayoutInflater inflater = (LayoutInflater) fragment.requireContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View popupView = inflater.inflate(R.layout.show_filter_recent_popup, null);

                TextView loadEarlierButton = popupView.findViewById(R.id.deletebtn);
                TextView exitButton = popupView.findViewById(R.id.sharebtn);
                TextView deleteButton = popupView.findViewById(R.id.copy_number);
                TextView shareButton = popupView.findViewById(R.id.outgoing_btn);
                TextView selectAllButton = popupView.findViewById(R.id.incoming_btn);

                // Each entry is put in selected state; the active filter is marked separately by
                // the text colour below.
                loadEarlierButton.setSelected(true);
                exitButton.setSelected(true);
                deleteButton.setSelected(true);
                shareButton.setSelected(true);
                selectAllButton.setSelected(true);

                // Reads the saved filter, defaulting to All Calls, and colours the matching entry.
                // A stored value that matches none of the five strings leaves every entry
                // uncoloured.
                String currentFilter = PrefsHelper.getString(fragment.requireContext(),
                        "RECENT_DATA_FILTER_CODE", "All Calls");
                if (currentFilter.equals("All Calls")) {
                    loadEarlierButton.setTextColor(fragment.requireContext().getColor(R.color.active_item_color));
                } else if (currentFilter.equals("Rejected Call")) {
                    exitButton.setTextColor(fragment.requireContext().getColor(R.color.active_item_color));
                } else if (currentFilter.equals("Missed Call")) {
                    deleteButton.setTextColor(fragment.requireContext().getColor(R.color.active_item_color));
                } else if (currentFilter.equals("Outgoing Call")) {
                    shareButton.setTextColor(fragment.requireContext().getColor(R.color.active_item_color));
                } else if (currentFilter.equals("Incoming Call")) {
                    selectAllButton.setTextColor(fragment.requireContext().getColor(R.color.active_item_color));
                }

                // The entries coloured for All Calls, Rejected Call, Missed Call and Outgoing Call
                // return here as codes 25 to 28. The Incoming Call entry goes to
                // PopupClickListener code 1 instead.
                loadEarlierButton.setOnClickListener(new ClickHandler(fragment, 25));
                exitButton.setOnClickListener(new ClickHandler(fragment, 26));
                deleteButton.setOnClickListener(new ClickHandler(fragment, 27));
                shareButton.setOnClickListener(new ClickHandler(fragment, 28));
                selectAllButton.setOnClickListener(new PopupClickListener(fragment, 1));

                int margin2 = fragment.getResources().getDimensionPixelSize(R.dimen._47sdp);
                int margin3 = fragment.getResources().getDimensionPixelSize(R.dimen._60sdp);

                int width2 = fragment.getResources().getDimensionPixelSize(R.dimen._135sdp);

                // Unlike the speed-dial popup, this one has a fixed width taken from the _135sdp
                // dimension.
                fragment.popupWindow = new PopupWindow(popupView, width2, ViewGroup.LayoutParams.WRAP_CONTENT);
                fragment.popupWindow.setFocusable(true);
                fragment.popupWindow.setElevation(5);

                int[] iconLocation = new int[2];
                mYanchorView.getLocationOnScreen(iconLocation);

                // With TOP and RIGHT gravity the offsets count from the window's top-right corner,
                // so margin2 is the gap from the right edge and margin3 the gap from the top.
                fragment.popupWindow.showAtLocation(mYanchorView, Gravity.TOP | Gravity.RIGHT, margin2, margin3);

                fragment.dimWindowBackground(fragment.popupWindow);
                break;
            case 9:
                // Acts as a select-all toggle. When the selection count equals the number of
                // loaded items, it leaves selection mode; otherwise the selection is replaced by
                // every number in the view model.
                if (fragment.recentsAdapter.selectedNumbers.size() == fragment.viewModel.allItems.size()) {
                    fragment.exitSelectionMode();
                } else {
                    RecentCallsAdapter adapter = fragment.recentsAdapter;
                    ArrayList<String> selectedNumbers = fragment.viewModel.allNumbers;
                    ArrayList<String> selectedItems = adapter.selectedNumbers;
                    // The adapter's own selection list is cleared and refilled in place, selection
                    // mode is switched on, the listener is told the new count, and the whole list
                    // is redrawn so every row rebinds with its new selection state.
                    selectedItems.clear();
                    adapter.selectionMode = true;
                    selectedItems.addAll(selectedNumbers);
                    int count = selectedItems.size();
                    adapter.listener.onSelectionCountChanged(count);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 10:
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // Opens an SMS composer with the typed text as recipient through the smsto:
                // scheme, passing an empty body.
                intent.setData(Uri.parse("smsto:" + fragment.editText.getText().toString()));
                String messageBody = "";
                intent.putExtra("sms_body", messageBody);
                fragment.startActivity(intent);
                break;
            case 11:
                // Keypad keys pass their layout and character to the fragment's shared press
                // handler. Keys 2 to 9 take numberLayouts in order, from index 0 for 2 up to index
                // 7 for 9.
                fragment.pressNumberButton(fragment.number0Layout, "0");
                break;
            case 12:
                fragment.pressNumberButton(fragment.numberStarLayout, "*");
                break;
            case 13:
                fragment.pressNumberButton(fragment.numberHashLayout, "#");
                break;
            case 14:
                // Backspace. With an empty or blank field it only switches from contact results
                // back to the recents list.
                if (fragment.editText.getText().toString().trim().isEmpty()) {
                    fragment.recentsRecycler.setVisibility(View.VISIBLE);
                    fragment.dialerRecycler.setVisibility(View.GONE);
                    fragment.contactAddLayout.setVisibility(View.GONE);
                } else {
                    // Deletes the one character before the cursor and reruns the search. For '123'
                    // with the cursor after the 3, this leaves '12'. At cursor position 0 nothing
                    // is removed and no search runs.
                    int startPosition = fragment.editText.getSelectionStart();
                    if (startPosition > 0) {
                        fragment.editText.getText().delete(startPosition - 1, startPosition);
                        fragment.searchContacts(fragment.editText.getText().toString());
                    }
                    // When the deletion empties the field, the screen returns to its Recents
                    // heading, with the filter button shown and the clear button hidden.
                    if (fragment.editText.getText().toString().trim().isEmpty()) {
                        fragment.numberRemoveButton.setVisibility(View.INVISIBLE);
                        fragment.contactListText.setText(R.string.Recents);
                        fragment.filterOpenButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 15:
                // Calling needs non-blank text, the CALL_PHONE permission and this app as default
                // dialer. Without the permission or the default role, the default-dialer request
                // is shown instead; a blank field does nothing.
                if (!fragment.editText.getText().toString().trim().equals("")) {
                    if (ActivityCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                            && fragment.isDefaultDialer()) {
                        ((MainActivity) fragment.requireActivity()).showSimSelectionDialog(fragment.editText.getText().toString());
                    } else {
                        fragment.requestDefaultDialer();
                    }
                }
                break;
            case 16:
                fragment.pressNumberButton(fragment.number1Layout, "1");
                break;
            case 17:
                fragment.pressNumberButton(fragment.numberLayouts[0], "2");
                break;
            case 18:
                fragment.pressNumberButton(fragment.numberLayouts[1], "3");
                break;
            case 19:
                fragment.pressNumberButton(fragment.numberLayouts[2], "4");
                break;
            case 20:
                fragment.pressNumberButton(fragment.numberLayouts[3], "5");
                break;
            case 21:
                fragment.pressNumberButton(fragment.numberLayouts[4], "6");
                break;
            case 22:
                fragment.pressNumberButton(fragment.numberLayouts[5], "7");
                break;
            case 23:
                fragment.pressNumberButton(fragment.numberLayouts[6], "8");
                break;
            case 24:
                fragment.pressNumberButton(fragment.numberLayouts[7], "9");
                break;
            case 25:
                // The filter branches share one pattern. Each filters the view model's results
                // from filteredItems, gives the adapter a fresh list, shows the empty-state text
                // and image only when the result is empty, saves the choice for case 8 to
                // highlight next time, and closes the filter popup. Within this file these codes
                // are attached only to that popup's entries, so popupWindow refers to it here.
                fragment.adapterItems = fragment.viewModel.filterAll(fragment.filteredItems);
                // A new ArrayList is passed so the adapter does not hold the same list object as
                // adapterItems.
                fragment.recentsAdapter.submitList(new ArrayList<>(fragment.adapterItems));
                fragment.noRecentsText.setVisibility(fragment.adapterItems.isEmpty() ? View.VISIBLE : View.GONE);
                fragment.backgroundImage.setVisibility(fragment.adapterItems.isEmpty() ? View.VISIBLE : View.GONE);
                PrefsHelper.putString(fragment.requireContext(), "RECENT_DATA_FILTER_CODE", "All Calls");
                fragment.popupWindow.dismiss();
                break;
            case 26:
                // Same as case 25, but keeps only entries of type Rejected Call.
                fragment.adapterItems = fragment.viewModel.filterByType("Rejected Call", fragment.filteredItems);
                fragment.recentsAdapter.submitList(new ArrayList<>(fragment.adapterItems));
                fragment.noRecentsText.setVisibility(fragment.adapterItems.isEmpty() ? View.VISIBLE : View.GONE);
                fragment.backgroundImage.setVisibility(fragment.adapterItems.isEmpty() ? View.VISIBLE : View.GONE);
                PrefsHelper.putString(fragment.requireContext(), "RECENT_DATA_FILTER_CODE", "Rejected Call");
                fragment.popupWindow.dismiss();
                break;
            case 27:
                fragment.adapterItems = fragment.viewModel.filterByType("Missed Call", fragment.filteredItems);
                fragment.recentsAdapter.submitList(new ArrayList<>(fragment.adapterItems));
                fragment.noRecentsText.setVisibility(fragment.adapterItems.isEmpty() ? View.VISIBLE : View.GONE);
                fragment.backgroundImage.setVisibility(fragment.adapterItems.isEmpty() ? View.VISIBLE : View.GONE);
                PrefsHelper.putString(fragment.requireContext(), "RECENT_DATA_FILTER_CODE", "Missed Call");
                fragment.popupWindow.dismiss();
                break;
            default:
                // Reached by code 28 from the filter popup and by any other unmatched code; keeps
                // only Outgoing Call entries.
                fragment.adapterItems = fragment.viewModel.filterByType("Outgoing Call", fragment.filteredItems);
                fragment.recentsAdapter.submitList(new ArrayList<>(fragment.adapterItems));
                fragment.noRecentsText.setVisibility(fragment.adapterItems.isEmpty() ? View.VISIBLE : View.GONE);
                fragment.backgroundImage.setVisibility(fragment.adapterItems.isEmpty() ? View.VISIBLE : View.GONE);
                PrefsHelper.putString(fragment.requireContext(), "RECENT_DATA_FILTER_CODE", "Outgoing Call");
                fragment.popupWindow.dismiss();
                break;
        }
    }
}
