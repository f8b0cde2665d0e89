/*
 * Backs a RecyclerView in one of two modes, fixed by which constructor is used. In mode 0 it lists
 * contacts for multi-selection: ContactItem3 rows show a checkbox, ContactItem2 rows show name and
 * number, and any other item becomes a divider, while the selected contact ids live in a list that
 * updateSelection replaces. In mode 1 it lists Language entries and keeps the selected language
 * code, which ItemClickListener mode 1 rewrites on each tap before asking for a rebind. The two
 * Object fields change meaning with the mode, so every cast in this class depends on mode matching
 * the constructor that set it.
 */
package app.contacts.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ads.core.TextFormatter;

import app.swipe.LanguageListener;
import app.swipe.SelectionListener;

import entries.ContactItem2;
import items.ContactItem3;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.Language;

public final class ContactLanguageAdapter extends Adapter {
    /**
     * View types for contact mode. Language mode returns 0 from getItemViewType, so it never meets
     * these values.
     */
    private static final int ITEM_CONTACT_DETAIL = 1;
    private static final int ITEM_CONTACT_NORMAL = 2;
    private static final int ITEM_EMPTY = 3;
    // 0: contact selection list, 1: language list
    public final int mode;
    /**
     * Holds ContactItem3, ContactItem2 and divider entries in contact mode, and Language entries
     * in language mode. It is public, and contact mode starts with an empty list that is filled by
     * assigning this field from outside.
     */
    public List items;
    // Selected contact ids in contact mode, the hosting activity in language mode
    public final Object selectedIdsOrActivity;
    // Context in contact mode, the selected language code in language mode
    public Object contextOrLanguage;
    /**
     * A SelectionListener in contact mode. In language mode ItemClickListener casts it to
     * LanguageSelect, so there it must be that activity.
     */
    public final Object listener;

    /**
     * Contact mode: starts with no items and an empty selection, and keeps the Context for image
     * loading.
     */
    public ContactLanguageAdapter(Context context, SelectionListener listener) {
        super();
        this.mode = 0;
        this.items = new ArrayList<>();
        this.selectedIdsOrActivity = new ArrayList<Integer>();
        this.contextOrLanguage = context;
        this.listener = listener;
    }

    /**
     * Language mode: defaultType becomes the selected language code that the checkmarks are
     * compared against.
     */
    public ContactLanguageAdapter(ArrayList<Language> languageList, Activity context, LanguageListener listener, String defaultType) {
        super();
        this.mode = 1;
        this.items = languageList;
        this.selectedIdsOrActivity = context;
        this.contextOrLanguage = defaultType;
        this.listener = listener;
    }

    /**
     * Only valid in contact mode, because the cast would fail otherwise. The existing list is
     * cleared and refilled rather than replaced, so the final field keeps the same object; the
     * listener then gets the new size and every row is rebound.
     */
    public void updateSelection(List<Integer> selectedIds) {
        List selection = (List) this.selectedIdsOrActivity;
        selection.clear();
        selection.addAll(selectedIds);
        ((SelectionListener) listener).onSelectionChanged(selection.size());
        notifyDataSetChanged();
    }

    /**
     * Keeps only ContactItem3 rows whose contact id is in the selection, in list order, and
     * returns their contacts.
     */
    public List<Contact> getContacts() {
        return (List<Contact>) items.stream()
                .filter(item -> item instanceof ContactItem3
                        && ((List) selectedIdsOrActivity).contains(((ContactItem3) item).contact.getId()))
                .map(item -> {
                    if (item instanceof ContactItem2) return ((ContactItem2) item).contact;
                    return ((ContactItem3) item).contact;
                }).collect(Collectors.toList());
    }

    @Override
    public int getItemViewType(int position) {
        // Language mode uses one layout, so every position gets type 0.
        if (mode != 0) {
            return 0;
        }
        // An out-of-range position gets -1, which onCreateViewHolder would treat like any unknown
        // type and inflate a divider for.
        if (position < 0 || position >= items.size()) {
            return -1; // Invalid view type
        }

        if (items.get(position) instanceof ContactItem3) {
            return ITEM_CONTACT_DETAIL;
        } else if (items.get(position) instanceof ContactItem2) {
            return ITEM_CONTACT_NORMAL;
        } else {
            return ITEM_EMPTY;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // In language mode the inflater comes from the activity stored in selectedIdsOrActivity,
        // and viewType is ignored.
        if (mode != 0) {
            View itemView = LayoutInflater.from((Activity) this.selectedIdsOrActivity).inflate(R.layout.selectlanguage, parent, false);
            LanguageViewHolder holder = new LanguageViewHolder(itemView);
            return holder;
        }
        if (viewType == ITEM_CONTACT_DETAIL) {
            View view = TextFormatter.inflate(parent, R.layout.item_single_contact, parent, false);
            return new ContactDetailViewHolder(view);
        } else if (viewType == ITEM_CONTACT_NORMAL) {
            View view = TextFormatter.inflate(parent, R.layout.item_contact_group, parent, false);
            return new SingleContactViewHolder(view);
        } else {
            View view = TextFormatter.inflate(parent, R.layout.divider_layout, parent, false);
            return new EmptyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Language rows. A null entry leaves the recycled holder showing whatever it showed
        // before.
        if (mode != 0) {
            LanguageViewHolder languageholder = (LanguageViewHolder) holder;
            if (this.items.get(position) != null) {
                languageholder.icon.setImageResource(((Language) this.items.get(position)).image);
                languageholder.languageType.setText(((Language) this.items.get(position)).languagename);
                languageholder.translateLang.setText(((Language) this.items.get(position)).translateLanguage);
                languageholder.otherText.setVisibility(View.GONE);
                // The checkmark appears when the stored code equals the code of this row's name.
                // For example, a stored "de" and a convertLanguage of " Deutsch " trim to
                // "Deutsch", map to "de", and show selectbtn.
                languageholder.checkBox.setImageResource((((String) contextOrLanguage).equals(languageCode(((Language) this.items.get(position)).convertLanguage.trim()))) ? R.drawable.selectbtn : R.drawable.emptyicon);
                // Tapping a row goes to ItemClickListener mode 1, which stores this row's code and
                // refreshes the whole list.
                languageholder.itemView.setOnClickListener(new ItemClickListener(this, position, 1));
            }
            return;
        }
        // Contact mode skips positions outside the list instead of throwing.
        if (position < 0 || position >= items.size()) return;
        if (holder instanceof ContactDetailViewHolder) {
            ContactDetailViewHolder viewHolder = (ContactDetailViewHolder) holder;
            ContactItem3 item = (ContactItem3) items.get(position);
            Context context = (Context) this.contextOrLanguage;
            Contact contact = item.contact;
            viewHolder.nameText.setText(contact.getName());
            // Only the first number is shown, so a contact with an empty number list would throw
            // here.
            String number = contact.getNumber().get(0).getUserNumber();
            viewHolder.numberText.setText(number);

            // Recycled holders still carry the previous row's picture and initial, so both are
            // reset before this row is bound.
            viewHolder.profilePic.setImageDrawable(null); // Clear old image
            viewHolder.initialText.setText("");

            if (contact.getProfileImage() != null) {
                // Glide loads with the application context, so the request is not tied to the
                // activity passed in. The profile drawable shows while loading and on failure.
                Glide.with(context.getApplicationContext()).load(contact.getProfileImage()).placeholder(R.drawable.profilesvg).error(R.drawable.profilesvg).into(viewHolder.profilePic);
                viewHolder.initialText.setText("");
            } else {
                viewHolder.profilePic.setBackgroundTintList(ColorStateList.valueOf(contact.getBgColor()));
                // The initial is the first character of the uppercased name, or "#" for an empty name.
                viewHolder.initialText.setText(!contact.getName().isEmpty() ? contact.getName().toUpperCase().substring(0, 1) : "#");
            }

            // The selection icon reflects whether this contact's id is in the selected list. The
            // click listener below is rebuilt on each bind so that it carries the current position
            // and holder.
            viewHolder.multiIcon.setImageResource(((List) selectedIdsOrActivity).contains(Integer.valueOf(((ContactItem3) items.get(position)).contact.getId())) ? R.drawable.selectbtn : R.drawable.emptyicon);
            viewHolder.itemView.setOnClickListener(new ActionClickListener2(this, position, viewHolder, 1));
        } else if (holder instanceof SingleContactViewHolder) {
            SingleContactViewHolder viewHolder = (SingleContactViewHolder) holder;
            ContactItem2 item = (ContactItem2) items.get(position);
            Contact contact = item.contact;
            viewHolder.contactName.setText(contact.getName());
            String number = contact.getNumber().get(0).getUserNumber();
            viewHolder.contactNumber.setText(number);

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Turns a language display name into a short language code by exact, case-sensitive match.
     * Callers trim the name first.
     */
    public static String languageCode(String input) {
        switch (input) {
            case "Ti\u1ebfng Vi\u1ec7t":
                return "vi";
            case "Fran\u00e7ais":
                return "fr";
            case "Portugu\u00eas":
                return "pt";
            case "T\u00fcrk\u00e7e":
                return "tr";
            case "\u0939\u093f\u0902\u0926\u0940":

                return "hi";
            case "\ud55c\uad6d\uc778":
                return "ko";
            case "\u0420\u0443\u0441\u0441\u043a\u0438\u0439":
                return "ru";
            case "Espa\u00f1ol":
                return "es";
            case "\u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430":
                return "uk";
            case "Afrikaans":
                return "af";

            case "\u4e2d\u6587":
                return "zh";
            case "Filipino":
                return "fil";

            case "Deutsch":
                return "de";
            case "Italiano":
                return "it";
            case "Polski":
                return "pl";


            case "\u0639\u0631\u0628\u064a":
                return "ar";

            case "Bahasa Indonesia":
                return "in";
            case "\u09ac\u09be\u0982\u09b2\u09be":
                return "bn";
            case "\u0e41\u0e1a\u0e1a\u0e44\u0e17\u0e22":
                return "th";

            case "\u65e5\u672c\u8a9e":
                return "ja";

        }
        // Any name that is not listed falls back to "en".
        return "en";
    }
}
