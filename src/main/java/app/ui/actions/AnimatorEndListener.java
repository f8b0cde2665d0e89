/*
 * Swaps views once an animation finishes. The mode given at construction picks the branch: mode 0
 * treats target as a CallScreenActivity, and any other mode treats it as a RecentsFragment. The
 * start, cancel and repeat callbacks do nothing, so all work happens in onAnimationEnd.
 */
package app.ui.actions;

import android.animation.Animator;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dialer.ui.RecentsFragment;
import phone.contacts.dialer.calls.activity.CallScreenActivity;

public final class AnimatorEndListener implements Animator.AnimatorListener {

    /**
     * Picks the branch in onAnimationEnd. The runtime type of target must match it, or the cast
     * there throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public AnimatorEndListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animator animator) { }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode){
            case 0:{
                // Hides the dialer pad and brings back the active-call screen and profile frame
                // only after the animation ends, so the pad stays visible while it animates.
                final CallScreenActivity act = (CallScreenActivity) target;
                act.dialerLayout.setVisibility(View.GONE);
                act.activeScreen.setVisibility(View.VISIBLE);
                act.profileFrame.setVisibility(View.VISIBLE);
                break;
            }

            default:{
                final RecentsFragment frag = (RecentsFragment) target;
                // Only when no recent call is selected. The broadcast is skipped if the fragment
                // has no context.
                if (frag.recentsAdapter.selectedNumbers.isEmpty()) {
                    frag.dialerLayout.setVisibility(View.GONE);
                    frag.dailerButton.setVisibility(View.VISIBLE);
                    // Sends the open_nav extra under the HIDE_BOTTOMNAVIGATION action. Only
                    // receivers registered with LocalBroadcastManager in this process get it.
                    Intent navIntent = new Intent("HIDE_BOTTOMNAVIGATION");
                    navIntent.putExtra("BOTTOM_NAV_ACTION", "open_nav");
                    if (frag.getContext() != null) {
                        LocalBroadcastManager.getInstance(frag.getContext()).sendBroadcast(navIntent);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) { }

    @Override
    public final void onAnimationRepeat(Animator animator) { }
}
