package progress;

/**
 * Stand-in for Material's LinearIndeterminateDisjointAnimatorDelegate (package-private there) as AnimatorCallback
 * kind 8 reaches it: index = indicatorColorIndex, spec.values = baseSpec.indicatorColors, indexChanged = dirtyColors;
 * compile-only, never made at run time.
 */
public abstract class IndicatorAnimation {
    public int index;
    public Spec spec;
    public boolean indexChanged;

    /** Stand-in for its BaseProgressIndicatorSpec: values = indicatorColors. */
    public abstract static class Spec {
        public int[] values;
    }
}
