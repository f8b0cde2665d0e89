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

import app.contacts.storage.Contact;
import app.contacts.storage.ContactDao;
import app.contacts.storage.ContactQueryTask;
import app.contacts.ui.ContactAdapter2;
import app.scroll.ScrollButtonListener;
import app.swipe.SelectionListener;
import app.swipe.SwipeAdapterClass;

import d1.u;

import f1.z_2;

import l1.h0_2;

import m1.c0_2;
import m1.y_2;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.database.Databasehelper;

/**
 * Favourites list. Unlike ContactsFragment, the adapter is an instance field rebuilt each time X
 * runs.
 */
public class FavouritesFragment extends u implements SelectionListener {
    public static final int INITIAL_INDEX = 0;
    public RecyclerView recyclerView;
    public ContactAdapter2 adapter;
    public ImageView bgImage;
    public TextView bgText;
    public MaterialCardView scrollButton;

    public FavouritesFragment() {
    }

    @Override
    public void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);
        if (y != null) {
            y.getString("param1");
            y.getString("param2");
        }
    }

    @Override
    public void Q(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            // Hide the keyboard
            InputMethodManager imm = (InputMethodManager) c0().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && X != null) {
                imm.hideSoftInputFromWindow(X.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void T() {
        V = true;
        ContactDao dao = Databasehelper.getInstance(d0()).categoryDao();
        // ToFav is compared as the text 'true', and the number must differ exactly from '[]'.
        // group by id keeps one row per id.
        c0_2 query = c0_2.d(0, "SELECT * FROM cutegory_list WHERE ToFav == 'true' AND contact_number IS NOT NULL AND contact_number != '[]' AND is_Bin = 0 group by id  ORDER BY contact_name COLLATE NOCASE ASC");
        z_2 liveData = ((y_2) dao.database).e.b(new String[]{"cutegory_list"}, new ContactQueryTask(dao, query, 1));
        // The owner here is the fragment itself, whereas ContactsFragment uses h0.
        liveData.d(this, contacts -> {
            adapter.setContacts((List<Contact>) contacts);
        });
    }

    @Override
    public void X(View view) {
        recyclerView = view.findViewById(R.id.recycle1);
        bgImage = view.findViewById(R.id.bg_image);
        bgText = view.findViewById(R.id.bg_text);
        scrollButton = view.findViewById(R.id.scroll_btn);
        x();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        // A fresh adapter each time, so no state carries over from an earlier view.
        adapter = new ContactAdapter2(d0());
        recyclerView.setAdapter(adapter);
        SwipeAdapterClass swipeAdapterClass = new SwipeAdapterClass(d0(), adapter);
        h0_2 itemTouchHelper = new h0_2(swipeAdapterClass);
        // Attach ItemTouchHelper to RecyclerView
        itemTouchHelper.i(recyclerView);
        // INITIAL_INDEX is 0, the top of the list.
        scrollButton.setOnClickListener(v -> recyclerView.smoothScrollToPosition(INITIAL_INDEX));
        recyclerView.h(new ScrollButtonListener(this));
    }

    @Override
    public View L(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_favourite, container, false);
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void R() {
        V = true;
    }
}
