/*
 * Plays a first run from the launcher. AppHost grants the permissions and the phone role, starts
 * the launcher screen and follows each screen it opens until one waits for the user. The test then
 * picks a language, confirms, and follows again to reach the main screen.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;

/** The program's start: `mvn -B -ntp test -Dtest=StartTest` runs the app from its launcher screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void launcherReachesTheMainScreenWithItsFourTabs() throws Exception {
        AppHost.prepare();
        Activity screen = AppHost.launch();
        // First run: the language screen waits for a choice
        RecyclerView languages = screen.findViewById(R.id.recyclerlanguage);
        // Clicks the third language row. findViewHolderForAdapterPosition returns null for a row
        // that is not laid out, so the list must have bound at least three rows.
        languages.findViewHolderForAdapterPosition(2).itemView.performClick();
        screen.findViewById(R.id.donebtn).performClick();
        // Lets the done button's work run, so follow finds the intent the language screen started.
        AppHost.settle(2);
        screen = AppHost.follow(screen);
        assertTrue(String.valueOf(screen), screen instanceof MainActivity);
        Menu tabs = ((BottomNavigationView) screen.findViewById(R.id.bmv)).getMenu();
        assertEquals(4, tabs.size());
    }
}
