package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import phone.contacts.dialer.calls.model.ContactNameData;

/**
 * Parcelable.Creator of the app's parcelable models, chosen by kind (the minified build merged
 * them); the tree builds kind 15, ContactNameData's.
 */
public final class ParcelCreator implements Parcelable.Creator<ContactNameData> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final ContactNameData createFromParcel(Parcel parcel) {
        return new ContactNameData(parcel);
    }

    @Override
    public final ContactNameData[] newArray(int size) {
        return new ContactNameData[size];
    }
}
