/*
 * A runnable that does one small UI or call task, chosen by mode, on a target whose type depends
 * on that mode. Mode 0 refreshes a presenter's fragment search list, and modes 1 and 3 hide the
 * scroll button on the favourites or recents fragment. Mode 2 re-enables a layout, and mode 4
 * stops the current call's DTMF tone. Any other mode configures and starts a remote config fetch
 * for a splash activity. Each case casts the target without checking, so callers must pass the
 * matching type.
 */
package app.dialer.ui;

import android.telecom.Call;
import android.view.View;
import android.widget.LinearLayout;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.ArrayList;

import app.ui.SpeedDialPresenter;

import app.splash.ConfigFetchListener;

import app.splash.SplashBaseActivity;

import callcontrol.CallManager;

import app.scroll.ScrollButtonListener;

import app.strings.Strings;

public final class UiTask implements Runnable {
    public final int mode;
    public final Object target;

    public UiTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                final ContactsFragment fragment = (ContactsFragment) ((SpeedDialPresenter) target).activity;
                if (fragment.pendingItems != null && !fragment.pendingItems.isEmpty()) {
                    // A copy is submitted, so the adapter gets a new list instance rather than the
                    // fragment's own pendingItems.
                    fragment.searchAdapter.submitList(new ArrayList<>(fragment.pendingItems));
                }
                break;
            case 1:
                ((FavouritesFragment) ((ScrollButtonListener) target).owner).scrollButton.setVisibility(View.GONE);
                break;
            case 2:
                LinearLayout lastSelectedItem = (LinearLayout) target;
                lastSelectedItem.setEnabled(true);
                break;
            case 3:
                ((RecentsFragment) ((ScrollButtonListener) target).owner).scrollButton.setVisibility(View.GONE);
                break;
            case 4:
                Call call = (Call) ((CallManager) target).currentCall;
                // With no current call there is no tone to stop, so the case does nothing.
                if (call != null) {
                    call.stopDtmfTone();
                }
                break;
            default:
                SplashBaseActivity activity = (SplashBaseActivity) target;
                try {
                    activity.configStore = FirebaseApp.getInstance().get(RemoteConfigComponent.class).get("firebase");
                    FirebaseRemoteConfigSettings.Builder instInterval = new FirebaseRemoteConfigSettings.Builder();
                    // A 5-second minimum fetch interval lets fetchAndActivate go to the backend
                    // nearly every time instead of reusing cached values.
                    instInterval.setMinimumFetchIntervalInSeconds(5L);
                    FirebaseRemoteConfigSettings remoteConfigSetting = instInterval.build();

                    FirebaseRemoteConfig configStore = activity.configStore;
                    com.google.android.gms.tasks.Tasks.call(configStore.b, new c9.h_2(configStore, 1, remoteConfigSetting));
                    com.google.android.gms.tasks.Task fetchTask = activity.configStore.fetchAndActivate();
                    // Listener 2 is registered as a completion listener and listener 3 as a failure
                    // listener on the same fetch task.
                    fetchTask.addOnCompleteListener(new ConfigFetchListener(activity, 2));
                    ConfigFetchListener completeListener = new ConfigFetchListener(activity, 3);
                    fetchTask.addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, completeListener);

                } catch (Exception e) {
                    e.printStackTrace();
                    Strings.decode(-7430669624999L);
                    activity.loadPreferences();
                }
                break;
        }
    }
}
