package animation;

/** Stand-in for vectordrawable's Animatable2Compat.AnimationCallback as R8 left it: onAnimationStarted/Ended = onAnimationStart/End; compile-only, never made at run time. */
public abstract class TargetAnimationListener {
    public abstract void onAnimationStarted(AnimatedTarget target);

    public abstract void onAnimationEnded(AnimatedTarget target);
}
