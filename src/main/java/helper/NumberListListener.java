package helper;

/** Told by the number and e-mail lists of the add/edit screen when a row's field gains or loses focus. */
public interface NumberListListener {
    /** code is 1/0 for focus gained/lost in the number list, 2/3 in the e-mail list. */
    void onFocusStateChanged(int code);
}
