/*
 * Carries a contact id, name and optional profile image string as a ListItem, and can be passed
 * between components as a Parcelable.
 */
package phone.contacts.dialer.calls.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import parcel.ParcelCreator;

import items.ListItem;

@Keep
public final class ContactNameData implements ListItem, Parcelable {

  public static final Parcelable.Creator<ContactNameData> CREATOR = new ParcelCreator(15);
  private String contactProfileImage;
  private int id;
  private String contactName;

  public ContactNameData(int id, String contactName, String contactProfileImage) {
    this.id = id;
    this.contactName = contactName;
    this.contactProfileImage = contactProfileImage;
  }

  /**
   * Leaves contactProfileImage null; writeString accepts null and readString returns it, so the
   * null survives parcelling.
   */
  public ContactNameData(int id, String contactName) {
    this.id = id;
    this.contactName = contactName;
  }

  /**
   * Reads in the order writeToParcel writes: int id, then name, then image. Reordering either side
   * alone would put the name into the image field and the image into the name field.
   */
  public ContactNameData(Parcel parcel) {
    this.id = parcel.readInt();
    this.contactName = parcel.readString();
    this.contactProfileImage = parcel.readString();
  }

  /**
   * Returns 0 because no file descriptors are written to the parcel.
   */
  @Override
  public final int describeContents() {
    return 0;
  }

  public final String getContactName() {
    return this.contactName;
  }

  public final void setContactName(String contactName) {
    this.contactName = contactName;
  }

  public final String getContactProfileImage() {
    return this.contactProfileImage;
  }

  public final void setContactProfileImage(String contactProfileImage) {
    this.contactProfileImage = contactProfileImage;
  }

  public final int getId() {
    return this.id;
  }

  public final void setId(int id) {
    this.id = id;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(this.id);
    parcel.writeString(this.contactName);
    parcel.writeString(this.contactProfileImage);
  }
}
