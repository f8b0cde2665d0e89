package drawables;

import android.animation.ValueAnimator;

/** Stand-in for an unidentified Material internal that holds its running ValueAnimator (AnimatorCallback kind 7, a library inside); compile-only, never made at run time. */
public abstract class AnimatorHolder {
    public ValueAnimator animator;
}
