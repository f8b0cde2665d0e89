package app.ui.actions;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.BlockedNumberContract;

import java.util.ArrayList;

import app.broadcast.TaskRunnable;
import items.BlockedNumberItem;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BlockDataActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

/**
 * Reads the system block list off the main thread: each number with the saved contact name it
 * belongs to (else the unknown-number text, which the adapter shows under the number), handed to
 * the screen by TaskRunnable kind 20.
 */
public final class BlockedNumbersLoader implements Runnable {

    public final BlockDataActivity activity;
    public final int kind;

    public BlockedNumbersLoader(BlockDataActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList<BlockedNumberItem> list = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                new String[]{BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    String name = Databasehelper.getInstance(activity).categoryDao().findName("%" + number + "%");
                    list.add(new BlockedNumberItem(name == null || name.isEmpty() ? activity.getString(R.string.UnknownNumber) : name, number));
                }
            } finally {
                cursor.close();
            }
        }
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(activity, 20, list));
    }
}
