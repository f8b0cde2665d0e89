package m1;

import java.io.Closeable;

/**
 * Stand-in for Room's InvalidationTracker insides (private there; DispatchTask kind 6, a library inside):
 * m the sync-triggers lock, g initialized, i the observed-table tracker, h the cleanup statement.
 */
public class n_2 {
    public final Object m = new Object();
    public boolean g;
    public final j_2 i = new j_2();
    public Closeable h;
}
