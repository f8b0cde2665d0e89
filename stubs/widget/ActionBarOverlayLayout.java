package widget;

import android.view.ViewPropertyAnimator;

/**
 * Stand-in for AppCompat's ActionBarOverlayLayout as AnimatorCallback kind 0 (a library inside) reaches it:
 * P = mCurrentActionBarTopAnimator, D = mAnimatingForFling (package-private there); compile-only, never made at run time.
 */
public abstract class ActionBarOverlayLayout {
    public ViewPropertyAnimator P;
    public boolean D;
}
