package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.contacts.ui.NumberEditHolder;
import app.emoji.EmojiTaskRunnable;
import app.tasks.DispatchTask;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BlockDataActivity;
import phone.contacts.dialer.calls.activity.SpeedDialSelectNumberActivity;
import phone.contacts.dialer.calls.model.ContactNumber;

/**
 * The search and edit boxes' text watcher; the kind says whose box it watches (3 a contact editor
 * number row, 4 the block list search, 6 the speed-dial contact search). The one target is the
 * screen (or row) that owns the box.
 */
public final class SpeedDialPresenter implements TextWatcher {

    public final int kind;
    public final Object activity;

    // One worker for this box's searches, so they run and report back in the order typed.
    private final ExecutorService searchExecutor = Executors.newSingleThreadExecutor();

    public SpeedDialPresenter(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        switch (kind) {
            case 3: {
                // The edited number goes back into the row's entry, and the remove button shows
                // only for a non-blank entry, as when the row was bound.
                NumberEditHolder holder = (NumberEditHolder) activity;
                int position = holder.getBindingAdapterPosition();
                if (position >= 0 && position < holder.adapter.numbers.size()) {
                    ((ContactNumber) holder.adapter.numbers.get(position)).setUserNumber(text);
                }
                holder.removeButton.setVisibility(text.trim().isEmpty() ? View.GONE : View.VISIBLE);
                // Typing into the last row opens a blank one under it, as the screen opens with one.
                ArrayList rows = holder.adapter.numbers;
                if (position == rows.size() - 1 && !text.trim().isEmpty()) {
                    rows.add(new ContactNumber("", holder.adapter.context.getString(holder.adapter.kind == 1 ? R.string.mobile : R.string.work)));
                    holder.adapter.notifyItemInserted(rows.size() - 1);
                }
                break;
            }
            case 4: {
                BlockDataActivity blockData = (BlockDataActivity) activity;
                blockData.clearTextButton.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
                // The list is read again, as it stands after an unblock or an add; TaskRunnable
                // kind 20 keeps the numbers that hold the search text.
                blockData.loadBlockedNumbers();
                break;
            }
            default: {
                // The search runs off the UI thread; its rows come back through the handler, then
                // the list scrolls to the top.
                SpeedDialSelectNumberActivity speedDial = (SpeedDialSelectNumberActivity) activity;
                speedDial.clearTextBtn.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
                Handler handler = new Handler(Looper.getMainLooper());
                ExecutorService executor = searchExecutor;
                executor.execute(new EmojiTaskRunnable(this, text.trim(), handler, 14));
                executor.execute(() -> handler.post(new DispatchTask(26, this)));
                break;
            }
        }
    }
}
