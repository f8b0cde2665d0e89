package behavior;

import android.view.ViewPropertyAnimator;

/** Stand-in for Material's HideBottomViewOnScrollBehavior as AnimatorCallback kind 4 (a library inside) reaches it: h = currentAnimator (private there); compile-only, never made at run time. */
public abstract class HideBottomViewOnScrollBehavior {
    public ViewPropertyAnimator h;
}
