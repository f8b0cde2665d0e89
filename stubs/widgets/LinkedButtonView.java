package widgets;

import android.content.Context;
import android.view.View;

/** Stand-in for an unidentified Material view disabled together with its linked view while an animation runs (AnimatorCallback kind 3, a library inside); compile-only, never made at run time. */
public abstract class LinkedButtonView extends View {
    public View linkedView;

    LinkedButtonView(Context context) {
        super(context);
    }
}
