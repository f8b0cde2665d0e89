package app.ui;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the state of AppCompat's ToolbarWidgetWrapper (its fields are private) that
 * ActionClickListener's kind 1, the toolbar's navigation click merged in by the minifier, reads.
 * Nothing in the app creates that kind; kept so the merged class compiles.
 */
public class ToolbarWrapper {
    public Window.Callback windowCallback;
    public boolean menuPrepared;
    public Toolbar toolbar;
    public CharSequence title;
}
