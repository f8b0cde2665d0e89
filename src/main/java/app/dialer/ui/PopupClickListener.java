package app.dialer.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.swipe.PrefsHelper;
import phone.contacts.dialer.calls.activity.SpeedDialActivity;

/**
 * Rows of the recents tab's popups: 0 the speed-dial popup's entry (opens the speed-dial screen),
 * 1 the call filter's "Incoming Call" row (as ClickHandler 25 to 28 do for the other filters).
 */
public final class PopupClickListener implements View.OnClickListener {

    public final RecentsFragment fragment;
    public final int kind;

    public PopupClickListener(RecentsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        RecentsFragment fragment = this.fragment;
        if (kind == 0) {
            fragment.startActivity(new Intent(fragment.requireContext(), SpeedDialActivity.class));
            fragment.popupWindow.dismiss();
            return;
        }
        fragment.adapterItems = fragment.viewModel.filterByType("Incoming Call", fragment.filteredItems);
        fragment.recentsAdapter.submitList(new ArrayList<>(fragment.adapterItems));
        fragment.noRecentsText.setVisibility(fragment.adapterItems.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.backgroundImage.setVisibility(fragment.adapterItems.isEmpty() ? View.VISIBLE : View.GONE);
        PrefsHelper.putString(fragment.requireContext(), "RECENT_DATA_FILTER_CODE", "Incoming Call");
        fragment.popupWindow.dismiss();
    }
}
