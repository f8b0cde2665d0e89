package items;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A header row: a date in the recents lists, a letter in the contacts list. Parcelable because
 * the lists save their rows in the instance state (putParcelableArrayList), as ContactNameData.
 */
public class DateItem implements ListItem, Parcelable {
    public static final Parcelable.Creator<DateItem> CREATOR = new Parcelable.Creator<DateItem>() {
        @Override
        public DateItem createFromParcel(Parcel parcel) {
            return new DateItem(parcel.readString());
        }

        @Override
        public DateItem[] newArray(int size) {
            return new DateItem[size];
        }
    };

    public String text;

    public DateItem(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(text);
    }
}
