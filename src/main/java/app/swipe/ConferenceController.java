/*
 * Lists the current conference participants in a dialog fragment built on a plain RecyclerView,
 * reading them from CallManager each time. A participant's end button hangs that call up, then
 * either dismisses the dialog or resubmits the list without it.
 */
package app.swipe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

import app.contacts.ui.ConferenceCallAdapter;
import callcontrol.CallManager;

/**
 * The conference call's participants (conference_layout rows), over the call screen. It closes once
 * fewer than two participants are left.
 */
public final class ConferenceController extends DialogFragment implements SelectionListener {

    private ConferenceCallAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ConferenceCallAdapter(requireActivity(), this);
        list.setAdapter(adapter);
        // A copy is submitted, so ListAdapter diffs against a list that changes to CallManager's
        // own list cannot alter.
        adapter.submitList(new ArrayList<>(CallManager.getInstance().getConferenceCalls()));
        return list;
    }

    /**
     * getDialog is null before the dialog exists, which counts as not showing.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /** A participant's end button (value: its row): that participant is hung up. */
    @Override
    public void onSelectionChanged(int value) {
        // The call is fetched before disconnecting so it can be left out below, as CallManager's
        // list may still hold it right after disconnect.
        Object ended = CallManager.getInstance().getConferenceCalls().get(value);
        CallManager.getInstance().getConferenceCalls().get(value).disconnect();
        // Example: with three participants, ending one leaves two and the list is resubmitted;
        // with two, one is left and the dialog closes.
        if (without(CallManager.getInstance().getConferenceCalls(), ended).size() <= 1) {
            dismiss();
        } else if (adapter != null) {
            // adapter is null when the view was never created.
            adapter.submitList(without(CallManager.getInstance().getConferenceCalls(), ended));
        }
    }

    /**
     * Copies the calls and drops the first entry equal to ended, leaving the source list
     * untouched.
     */
    private static <T> ArrayList<T> without(Collection<? extends T> calls, Object ended) {
        ArrayList<T> copy = new ArrayList<>(calls);
        copy.remove(ended);
        return copy;
    }
}
