package app.textfield;

import android.animation.Animator;

/** Stand-in for an unidentified Material text-field internal that restarts its icon animator (AnimatorCallback kind 9, a library inside); compile-only, never made at run time. */
public abstract class IconAnimator {
    public Animator animator;

    public abstract void prepare();
}
