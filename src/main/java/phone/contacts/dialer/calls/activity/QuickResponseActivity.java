/*
 * Lists the quick-response messages stored through PrefsHelper and lets the user delete them.
 * onCreate loads the list and gives that same list object to a MessageAdapter. onMessageSelected
 * receives the position to delete, removes it from a fresh copy of the stored list, writes that
 * copy back as JSON and refills the adapter's list in place. Add and back taps go to
 * QuickResponseClickListener with codes 0 and 1.
 */
package phone.contacts.dialer.calls.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.contacts.ui.MessageAdapter;

import app.ui.actions.QuickResponseClickListener;

import app.swipe.MessageSelectListener;
import app.swipe.PrefsHelper;

import phone.contacts.dialer.calls.R;

public class QuickResponseActivity extends BaseActvitiy implements MessageSelectListener {

    public RecyclerView responseRecyclerView;
    public TextView addResponseButton, moreText;
    public ImageView backButton;
    public static final int DEFAULT_INT = 0;
    public ArrayList<String> responses = new ArrayList<>();
    public MessageAdapter responseAdapter;
    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_response);

        responseRecyclerView = findViewById(R.id.response_data_recycler_view);
        backButton = findViewById(R.id.back_btn);
        addResponseButton = findViewById(R.id.add_response_btn);
        moreText = findViewById(R.id.more_text);
        TextView message4 = findViewById(R.id.message_4);

        // Selected state is what lets a TextView with marquee ellipsizing scroll its text.
        message4.setSelected(true);

        responseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        responses.clear();
        // The clear only empties the initial list; the field is then replaced by the list
        // PrefsHelper returns, and the code allows for that to be null.
        responses = PrefsHelper.getResponseList(this);

        // The extra text is shown only while at least one response exists.
        if (responses != null && !responses.isEmpty()) {
            moreText.setVisibility(View.VISIBLE);
        } else {
            moreText.setVisibility(View.GONE);
        }

        if (responses != null) {
            // The adapter is given this exact list, so later changes must refill it in place
            // rather than reassign the field.
            responseAdapter = new MessageAdapter(responses, this, 1);
            responseRecyclerView.setAdapter(responseAdapter);
        }


        addResponseButton.setOnClickListener(new QuickResponseClickListener(QuickResponseActivity.this,DEFAULT_INT));


        backButton.setOnClickListener(new QuickResponseClickListener(QuickResponseActivity.this,1));
    }


    @Override
    public final void onMessageSelected(String message) {
        // Reloads from preferences so the deletion is applied to the stored list.
        List<String> storedResponses = PrefsHelper.getResponseList(this);
        if (storedResponses == null) {
            storedResponses = new ArrayList<>();
        }
        // The message carries the index of the response to remove
        storedResponses.remove(Integer.parseInt(message));
        // parseInt yields an int, so remove deletes by position: message "1" drops the second
        // entry, while non-numeric text or an out-of-range index throws. The result is serialized
        // as a JSON array of strings.
        Gson gson = new Gson();
        String json = gson.toJson(storedResponses);
        PrefsHelper.putString(this, "SAVE_RESPONSE_DATA", json);
        // Refills the adapter's list in place from the saved copy.
        responses.clear();
        responses.addAll(storedResponses);

        if (responses != null && !responses.isEmpty()) {
            moreText.setVisibility(View.VISIBLE);
        } else {
            moreText.setVisibility(View.GONE);
        }
        // Rebinds every row, since positions after the removed one have shifted.
        responseAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every return to the foreground; the screen closes without an animation.
        if(!isDefaultDialer()){
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
