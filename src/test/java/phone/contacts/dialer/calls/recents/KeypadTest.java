/*
 * Drives the recents tab's dial pad on a phone seeded through Phone. The @Before method resets the
 * app's database and adds two contacts and two call-log entries. It then opens the main screen and
 * opens the pad, and each test clicks the tab's views directly. type maps characters to key views
 * and typed reads the field back. text flattens a row's TextViews so rows can be matched by
 * content, and calls are checked through Phone.lastCall. The speed-dial test keeps its
 * ActivityController in a field so choose can pause and resume that same screen.
 */
package phone.contacts.dialer.calls.recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.dialer.ui.ContactsFragment;
import app.dialer.ui.RecentsFragment;
import app.swipe.ContactSwipeCallback;
import app.swipe.MultiSwipeCallback;
import host.AppHost;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.NewAddUpdateScreenActivity;
import phone.contacts.dialer.calls.activity.SpeedDialActivity;
import phone.contacts.dialer.calls.activity.SpeedDialSelectNumberActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

/** The dial pad: typing, its search, calls (one SIM or a choice of two), speed dial. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KeypadTest {
    private MainActivity main;
    private RecentsFragment tab;
    /**
     * Set only by the speed-dial test; choose pauses and resumes it, so it must be assigned before
     * choose runs.
     */
    private ActivityController<SpeedDialActivity> speedDial;

    @Before
    public void phone() throws Exception {
        // Must come first: it drops the previous test's database instance and stores the language
        // choice before the app opens.
        Phone.returning();
        Phone.contact("Alice", "5550001234");
        Phone.contact("Bob", "7770004321");
        // agoMillis dates each entry before now. The outgoing 5550002222 is a minute old and the
        // incoming 8880003333 is 30 s old, so the incoming one is the newer.
        Phone.call("5550002222", CallLog.Calls.OUTGOING_TYPE, 60_000);
        Phone.call("8880003333", CallLog.Calls.INCOMING_TYPE, 30_000);
        main = Phone.main(new Intent());
        tab = Phone.recents(main);
        // The pad is opened here, so every test starts with it showing.
        tab.dailerButton.performClick();
    }

    /**
     * Only 0-9, * and # are expected. '*', '#', '0' and '1' have their own views, and '2'..'9'
     * index numberLayouts by key - '2', so '5' is numberLayouts[3].
     */
    private void type(String keys) throws Exception {
        for (char key : keys.toCharArray()) {
            View button = key == '*' ? tab.numberStarLayout : key == '#' ? tab.numberHashLayout
                    : key == '0' ? tab.number0Layout : key == '1' ? tab.number1Layout : tab.numberLayouts[key - '2'];
            button.performClick();
            // Settles after every key so each press has been handled before the next one is made.
            AppHost.settle(1);
        }
    }

    private String typed() {
        return tab.editText.getText().toString();
    }

    @Test
    public void keysTypeTheNumberAndItsMatchesShow() throws Exception {
        tab.numberRemoveButton.performClick(); // nothing to delete yet
        // No SIMs are registered yet, so lastCall shows the voicemail call with no " via" suffix.
        tab.number1Layout.performLongClick();
        assertEquals("voicemail:", Phone.lastCall());
        type("55*#");
        assertEquals("55*#", typed());
        // Two backspaces take "55*#" to "55", and the long press on 0 then adds "+", giving "55+".
        tab.numberRemoveButton.performClick();
        tab.numberRemoveButton.performClick();
        tab.number0Layout.performLongClick();
        AppHost.settle(1);
        assertEquals("55+", typed());
        // A long press on delete clears the whole field rather than one character.
        tab.numberRemoveButton.performLongClick();
        AppHost.settle(1);
        assertEquals("", typed());

        type("555");
        AppHost.settle(1);
        String found = ""; // the matches, as their rows show them
        // Rows are created and bound through the adapter by hand, so every match is checked
        // whether or not the list has laid it out.
        for (int i = 0; i < tab.dialerAdapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = tab.dialerAdapter.createViewHolder(tab.dialerRecycler, tab.dialerAdapter.getItemViewType(i));
            tab.dialerAdapter.bindViewHolder(row, i);
            found += text(row.itemView);
        }
        // 555 appears in Alice's 5550001234 and in the logged 5550002222, but not in Bob's number
        // or 8880003333. found is the failure message, so a miss prints the rows.
        assertTrue(found, found.contains("Alice") && found.contains("5550002222") && !found.contains("Bob")
                && !found.contains("8880003333"));
        assertEquals(View.VISIBLE, tab.contactAddLayout.getVisibility());
        tab.sendMessageText.performClick();
        // The message action opens an smsto: intent addressed to the typed digits.
        assertEquals("smsto:555", shadowOf(main).getNextStartedActivity().getDataString());
        tab.createNewContactText.performClick();
        Intent create = shadowOf(main).getNextStartedActivity();
        // The create-contact intent is started for real to check that the new-contact screen's
        // first number is 555.
        assertEquals("555", ((NewAddUpdateScreenActivity) AppHost.start(create, 2)).numbers.get(0).getUserNumber());
    }

    @Test
    public void callsGoToTheTypedNumberThroughTheChosenSim() throws Exception {
        tab.callingButton.performClick(); // nothing typed: no call
        // With two SIMs, pressing call shows the SIM chooser dialog instead of calling at once.
        Phone.sims(2);
        type("5551#");
        tab.callingButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sim2).performClick(); // the chooser's second SIM
        // lastCall decodes the address, so '#' reads back as typed, and it appends the chosen
        // account id.
        assertEquals("tel:5551# via sim2", Phone.lastCall());
        // A total of one outgoing call shows that the empty-field press at the start placed
        // nothing.
        assertEquals(1, Phone.telecom().getAllOutgoingCalls().size());
    }

    @Test
    public void aRecentRowTapAndSwipesCallTheirNumbers() throws Exception {
        // With one SIM, calls go out without a chooser and lastCall shows no " via" part.
        Phone.sims(1);
        tab.numberLayouts[4].performClick(); // dial pad left open: close it first
        tab.dialerOpenButton.performClick();
        AppHost.settle(1);
        // The bottom navigation showing again confirms that the pad is closed.
        assertEquals(View.VISIBLE, main.bottomNavigation.getVisibility());
        RecyclerView list = tab.recentsRecycler;
        // Position 0 is taken to be the day header. Position 1 is the newer 8880003333 and
        // position 2 the older 5550002222, and a tap on a row calls its number.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("tel:8880003333", Phone.lastCall());
        // The swipe callback is invoked directly with RIGHT instead of simulating a drag; a right
        // swipe calls the row's number.
        new ContactSwipeCallback(main, tab.recentsAdapter).onSwiped(list.findViewHolderForAdapterPosition(2), ItemTouchHelper.RIGHT);
        assertEquals("tel:5550002222", Phone.lastCall());

        main.findViewById(R.id.home).performClick();
        // Two settle rounds so the contacts fragment and its list exist before they are searched.
        AppHost.settle(2);
        RecyclerView contacts = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactsFragment) contacts = ((ContactsFragment) f).recyclerView;
        }
        // the bar's delete row (match_parent in a wrap_content bar) takes the page's height
        contacts.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // 720 px is the configured 360dp width at xhdpi (2x), so rows are laid out as children to
        // iterate.
        contacts.layout(0, 0, 720, 1000);
        for (int i = 0; i < contacts.getChildCount(); i++) {
            RecyclerView.ViewHolder row = contacts.getChildViewHolder(contacts.getChildAt(i));
            // The test treats view type 2 as a contact row; other types are skipped, and only the
            // row showing Alice is swiped.
            if (row.getItemViewType() == 2 && text(row.itemView).contains("Alice")) {
                new MultiSwipeCallback(main, ContactsFragment.adapter).onSwiped(row, ItemTouchHelper.RIGHT);
            }
        }
        // The right swipe through MultiSwipeCallback on the static ContactsFragment.adapter calls
        // Alice's stored number.
        assertEquals("tel:5550001234", Phone.lastCall());
    }

    @Test
    public void speedDialSlotsTakeChangeAndClearAContact() throws Exception {
        Phone.sims(1);
        // Built through setup and kept in the field so choose can cycle it back to resumed.
        speedDial = Robolectric.buildActivity(SpeedDialActivity.class).setup();
        SpeedDialActivity slots = speedDial.get();
        slots.buttonLayouts[1].performClick(); // slot 3, empty: the contact picker
        choose(slots, "Alice");
        // name_text_3 is slot 3's label, which is filled once a contact is chosen.
        assertEquals("Alice", ((TextView) slots.findViewById(R.id.name_text_3)).getText().toString());
        slots.buttonLayouts[1].performClick();
        // On a filled slot the tap opens a dialog, and its modify button reopens the contact
        // picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.modify_btn).performClick();
        choose(slots, "Bob");
        assertEquals("Bob", ((TextView) slots.findViewById(R.id.name_text_3)).getText().toString());
        // Changing the slot's contact replaces the stored row rather than adding a second one.
        assertEquals(1, Databasehelper.getInstance(main).recentCallLogDao().getAll().size());

        // the keypad's 3 calls Bob; the 4 has no number and offers to assign one
        tab.numberLayouts[1].performLongClick();
        assertEquals("tel:7770004321", Phone.lastCall());
        // Key 4 is numberLayouts[2] (key 3 is numberLayouts[1]).
        tab.numberLayouts[2].performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        // button_number in the started intent names the slot to assign, here 4.
        assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("button_number", 0));

        slots.buttonLayouts[1].performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.remove_btn).performClick();
        // Remove deletes slot 3's row, leaving the DAO empty.
        assertTrue(Databasehelper.getInstance(main).recentCallLogDao().getAll().isEmpty());
        tab.numberLayouts[1].performLongClick();
        // Still one call, the call to Bob: the cleared key 3 places nothing.
        assertEquals(1, Phone.telecom().getAllOutgoingCalls().size());

        // a slot cleared elsewhere, the last one stored, shows its plus again on return
        slots.buttonLayouts[1].performClick();
        choose(slots, "Alice");
        // The row is deleted behind the screen's back, so only the resume can bring the slot up to
        // date.
        Databasehelper.getInstance(main).recentCallLogDao().deleteByButtonNumber(3);
        speedDial.pause().resume();
        assertEquals(View.INVISIBLE, slots.findViewById(R.id.rel_name_number_3).getVisibility());
        assertEquals(View.VISIBLE, slots.findViewById(R.id.plus_icon_3).getVisibility());
    }

    /**
     * Starts the picker the slots screen launched and taps each laid-out row whose text contains
     * name. It expects the picker to finish after the choice, then resumes the slots screen so it
     * shows the stored choice. Needs speedDial set.
     */
    private void choose(SpeedDialActivity slots, String name) throws Exception {
        SpeedDialSelectNumberActivity picker =
                (SpeedDialSelectNumberActivity) AppHost.start(shadowOf(slots).getNextStartedActivity(), 2);
        for (int i = 0; i < picker.contactRecyclerView.getChildCount(); i++) {
            View row = picker.contactRecyclerView.getChildAt(i);
            if (text(row).contains(name)) row.performClick();
        }
        assertTrue(picker.isFinishing());
        speedDial.pause().resume(); // back on the slots
    }

    /**
     * Depth-first join of every TextView's text under view, with a space after each child. A view
     * that is neither a TextView nor a ViewGroup yields "".
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        String all = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all += text(((ViewGroup) view).getChildAt(i)) + " ";
        }
        return all;
    }
}
