/*
 * Supplies one of two SpeedDialDb delete statements to Room's shared-statement handling, chosen by
 * the type number passed at construction.
 */
package app.contacts.storage;

import phone.contacts.dialer.calls.database.Databasehelper;

import androidx.room.SharedSQLiteStatement;

public final class SpeedDialDeleteQuery extends SharedSQLiteStatement {

    public SpeedDialDeleteQuery(Databasehelper Databasehelper, int i) {
        super(Databasehelper);
        this.queryType = i;
    }

    @Override
    public final String createQuery() {
        // Only 0 deletes by contact_id; every other value, negatives included, deletes by
        // dialerNumber. Each statement binds a single ? parameter.
        switch (this.queryType) {
            case 0:
                return "DELETE FROM SpeedDialDb WHERE contact_id = ?";
            default:
                return "DELETE FROM SpeedDialDb WHERE dialerNumber = ?";
        }
    }

    public final int queryType;
}
