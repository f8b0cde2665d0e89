package w0;

/** Stand-in for androidx.customview's ViewDragHelper as DispatchTask kind 9 (a library inside) calls it: g = continueSettling(true). */
public class d_2 {
    public boolean g() {
        return false;
    }
}
