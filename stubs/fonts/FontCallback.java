package fonts;

import android.graphics.Typeface;

/** Stand-in for androidx.core's ResourcesCompat.FontCallback as R8 merged it: onTypefaceLoaded = onFontRetrieved. */
public abstract class FontCallback {
    public abstract void onTypefaceLoaded(Typeface typeface);
}
