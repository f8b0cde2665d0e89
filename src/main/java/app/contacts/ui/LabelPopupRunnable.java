/*
 * Builds and shows a label-choice popup just above a row's label in NumberAdapter. Mode 0 uses the
 * nine phone labels, passing LabelClickListener modes 4 to 12, and any other mode uses the four
 * e-mail labels with modes 0 to 3. Each choice writes into the holder's typeLabel, while the popup
 * is placed against labelText. The new PopupWindow is stored on the adapter and replaces any
 * earlier one there.
 */
package app.contacts.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import phone.contacts.dialer.calls.R;

public final class LabelPopupRunnable implements Runnable {
    private final Object owner;
    private final Object anchor;
    private final int position;
    private final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                NumberAdapter adapter = (NumberAdapter) this.owner;
                int pos = this.position;
                // The anchor must be a NumberEditHolder, and this is the only constructor, so the
                // cast holds.
                NumberEditHolder holder = (NumberEditHolder) this.anchor;
                TextView target = holder.labelText;
                Context context = adapter.context;
                Object service = context.getSystemService("layout_inflater");
                View root = ((LayoutInflater) service).inflate(R.layout.label_list_data, null);
                TextView item = root.findViewById(R.id.mobile);
                TextView labelView2 = holder.typeLabel;
                item.setOnClickListener(new LabelClickListener(adapter, labelView2, pos, 4));
                item = root.findViewById(R.id.work);
                item.setOnClickListener(new LabelClickListener(adapter, labelView2, pos, 5));
                item = root.findViewById(R.id.home);
                item.setOnClickListener(new LabelClickListener(adapter, labelView2, pos, 6));
                item = root.findViewById(R.id.main);
                item.setOnClickListener(new LabelClickListener(adapter, labelView2, pos, 7));
                item = root.findViewById(R.id.workFax);
                item.setOnClickListener(new LabelClickListener(adapter, labelView2, pos, 8));
                item = root.findViewById(R.id.homeFax);
                item.setOnClickListener(new LabelClickListener(adapter, labelView2, pos, 9));
                item = root.findViewById(R.id.pager);
                item.setOnClickListener(new LabelClickListener(adapter, labelView2, pos, 10));
                item = root.findViewById(R.id.other);
                item.setOnClickListener(new LabelClickListener(adapter, labelView2, pos, 11));
                item = root.findViewById(R.id.custom);
                item.setOnClickListener(new LabelClickListener(adapter, labelView2, pos, 12));
                // The width is a fixed dimension and -2 is WRAP_CONTENT, so the height follows the
                // list's content.
                int dp160 = context.getResources().getDimensionPixelSize(R.dimen._160sdp);
                PopupWindow popup = new PopupWindow(root, dp160, -2);
                adapter.popup = popup;
                // A focusable popup takes input focus while it is shown.
                popup.setFocusable(true);
                adapter.popup.setElevation(5.0f);
                int[] location = new int[2];
                // This gets the label's top-left corner in screen pixels.
                target.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                PopupWindow window = adapter.popup;
                // The popup has not been laid out yet, so it is measured at the exact popup width
                // with an unbounded height to learn its real height.
                root.measure(View.MeasureSpec.makeMeasureSpec(dp160, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int h = root.getMeasuredHeight();
                // The popup is shifted up by its own height so that its bottom edge meets the top
                // of the label. For example, a label at y = 900 with a 400 px popup places the
                // popup at y = 500.
                y -= h;
                // Gravity 0 makes x and y the popup's top-left position in screen coordinates.
                window.showAtLocation(target, 0, x, y);
                return;
            }
            default: {
                NumberAdapter adapter = (NumberAdapter) this.owner;
                int pos = this.position;
                NumberEditHolder holder = (NumberEditHolder) this.anchor;
                TextView target = holder.labelText;
                Context context = adapter.context;
                Object service = context.getSystemService("layout_inflater");
                // This path uses the e-mail label layout, which has only four choices and a
                // narrower fixed width.
                View root = ((LayoutInflater) service).inflate(R.layout.email_label, null);
                TextView item = root.findViewById(R.id.work);
                TextView labelView2 = holder.typeLabel;
                item.setOnClickListener(new LabelClickListener(adapter, labelView2, pos, 0));
                item = root.findViewById(R.id.home);
                item.setOnClickListener(new LabelClickListener(adapter, labelView2, pos, 1));
                item = root.findViewById(R.id.other);
                item.setOnClickListener(new LabelClickListener(adapter, labelView2, pos, 2));
                item = root.findViewById(R.id.custom);
                item.setOnClickListener(new LabelClickListener(adapter, labelView2, pos, 3));
                int dp130 = context.getResources().getDimensionPixelSize(R.dimen._130sdp);
                PopupWindow popup = new PopupWindow(root, dp130, -2);
                adapter.popup = popup;
                popup.setFocusable(true);
                adapter.popup.setElevation(5.0f);
                int[] location = new int[2];
                target.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                PopupWindow window = adapter.popup;
                root.measure(View.MeasureSpec.makeMeasureSpec(dp130, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int h = root.getMeasuredHeight();
                // As in the phone popup, this lifts the popup above the label by its measured
                // height.
                y -= h;
                window.showAtLocation(target, 0, x, y);
                return;
            }
        }
    }


    public LabelPopupRunnable(NumberAdapter owner, NumberEditHolder anchor, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.anchor = anchor;
        this.position = position;
    }
}
