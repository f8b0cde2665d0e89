package transformation;

import android.animation.AnimatorSet;

/** Stand-in for Material's ExpandableTransformationBehavior as AnimatorCallback kind 10 (a library inside) reaches it: b = currentAnimation (private there); compile-only, never made at run time. */
public abstract class ExpandableTransformationBehavior {
    public AnimatorSet b;
}
