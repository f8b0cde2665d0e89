package k;

import android.os.Handler;
import java.util.List;

/** Stand-in for AppCompat's CascadingMenuPopup: z its hover handler, B the menus shown; compile-only, never made at run time. */
public class i_2 {
    public Handler z;
    public List B;
}
