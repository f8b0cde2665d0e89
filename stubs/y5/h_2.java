package y5;

/** Stand-in for Play services tasks' Task as merged: j isSuccessful, g getException; compile-only, never made at run time. */
public abstract class h_2 {
    public abstract boolean j();

    public abstract Exception g();
}
