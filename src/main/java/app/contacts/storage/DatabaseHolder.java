/*
 * Wraps a Room database together with one DaoBinding built from it, choosing the binding's variant
 * number from a constructor flag.
 */
package app.contacts.storage;

import binding.DaoBinding;

import androidx.room.RoomDatabase;

public final class DatabaseHolder {
    public final RoomDatabase database;

    // Any value other than 1 selects binding variant 10, 1 selects variant 3.
    public DatabaseHolder(RoomDatabase roomDatabase, int x) {
        if (x != 1) {
            this.database = roomDatabase;
            this.insertionAdapter = new DaoBinding(this, roomDatabase, 10);
            return;
        }
        this.database = roomDatabase;
        this.insertionAdapter = new DaoBinding(this, roomDatabase, 3);
    }

    /**
     * Both constructor branches assign this, so every holder carries a binding built with itself
     * and the same database.
     */
    public final DaoBinding insertionAdapter;
}
