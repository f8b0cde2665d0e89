package animation;

import java.util.ArrayList;

/** Stand-in for vectordrawable's AnimatedVectorDrawableCompat as AnimatorCallback kind 2 (a library inside) reaches it: listeners = mAnimationCallbacks (package-private there); compile-only, never made at run time. */
public abstract class AnimatedTarget {
    public ArrayList listeners;
}
