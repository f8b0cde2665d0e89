package transitions;

/** Stand-in for androidx.transition's Transition as AnimatorCallback kind 1 (a library inside) calls it: complete = end() (protected there); compile-only, never made at run time. */
public abstract class AnimationTask {
    public abstract void complete();
}
