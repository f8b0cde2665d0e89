/*
 * Lists favourite contacts from the same Room table, refreshed automatically through
 * invalidation-tracked LiveData, with swipe actions and a scroll-to-top button. onViewCreated
 * binds the views and adapter, then each onResume builds a new query and observer. The observer
 * removes the previous one's observers first, so only one stays active. A background image and
 * text appear behind the list whenever it is empty.
 */
package app.dialer.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import phone.contacts.dialer.calls.model.Contact;
import app.contacts.storage.ContactDao;
import app.contacts.storage.ContactQueryTask;
import app.contacts.ui.ContactAdapter2;
import app.scroll.ScrollButtonListener;
import app.swipe.SelectionListener;
import app.swipe.MultiSwipeCallback;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.LiveData;

import androidx.recyclerview.widget.ItemTouchHelper;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.database.Databasehelper;

public class FavouritesFragment extends Fragment implements SelectionListener {
    public static final int INITIAL_INDEX = 0;
    public RecyclerView recyclerView;
    public ContactAdapter2 adapter;
    public ImageView bgImage;
    public TextView bgText;
    public MaterialCardView scrollButton;
    /**
     * Kept so the next onResume can detach the previous query's observers. Without this, each
     * resume would add another observer, and every change would submit the list again.
     */
    private LiveData favouritesLiveData;

    public FavouritesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Closes the keyboard when a paging host reports the page as hidden, but only while a view
     * exists to supply a window token.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            // Hide the keyboard
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && getView() != null) {
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ContactDao dao = Databasehelper.getInstance(requireContext()).categoryDao();
        // Selects rows whose ToFav column is the text 'true', with a number other than '[]' and
        // is_Bin = 0, grouped to one row per id and sorted by name without regard to case.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cutegory_list WHERE ToFav == 'true' AND contact_number IS NOT NULL AND contact_number != '[]' AND is_Bin = 0 group by id  ORDER BY contact_name COLLATE NOCASE ASC", 0);
        if (favouritesLiveData != null) {
            // removeObservers with this owner detaches only observers registered with the fragment
            // as their owner.
            favouritesLiveData.removeObservers(this);
        }
        // The tracker reruns ContactQueryTask when `cutegory_list` changes, so adding or removing
        // a favourite elsewhere updates this list.
        LiveData liveData = ((RoomDatabase) dao.database).getInvalidationTracker().createLiveData(new String[]{"cutegory_list"}, new ContactQueryTask(dao, query, 1));
        favouritesLiveData = liveData;
        // The owner here is the fragment itself, whereas ContactsFragment uses its view's lifecycle owner.
        liveData.observe(this, contacts -> {
            adapter.submitList((List<Contact>) contacts);
            // The note sits behind the list: it shows only while there are no favourites.
            int note = ((List<Contact>) contacts).isEmpty() ? View.VISIBLE : View.GONE;
            bgImage.setVisibility(note);
            bgText.setVisibility(note);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views come from the inflated view passed in, so this method runs after onCreateView and
        // before onResume's observer uses adapter, bgImage and bgText.
        recyclerView = view.findViewById(R.id.recycle1);
        bgImage = view.findViewById(R.id.bg_image);
        bgText = view.findViewById(R.id.bg_text);
        scrollButton = view.findViewById(R.id.scroll_btn);
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ContactAdapter2(requireContext());
        recyclerView.setAdapter(adapter);
        // Swipe handling uses the same MultiSwipeCallback as the contact list, bound to this
        // fragment's adapter.
        MultiSwipeCallback swipeAdapterClass = new MultiSwipeCallback(requireContext(), adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeAdapterClass);
        // Attach ItemTouchHelper to RecyclerView
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // INITIAL_INDEX is 0, the top of the list.
        scrollButton.setOnClickListener(v -> recyclerView.smoothScrollToPosition(INITIAL_INDEX));
        recyclerView.addOnScrollListener(new ScrollButtonListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_favourite, container, false);
    }

    @Override
    public void onSelectionChanged(int position) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
