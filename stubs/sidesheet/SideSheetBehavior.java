package sidesheet;

import android.view.View;

/**
 * Stand-in for the private members of Material's SideSheetBehavior that DispatchTask kind 9 (a library
 * inside) reaches: i the view drag helper, h the state, s = setStateInternal.
 */
public class SideSheetBehavior<V extends View> {
    public w0.d_2 i;
    public int h;

    public void s(int state) {
    }
}
