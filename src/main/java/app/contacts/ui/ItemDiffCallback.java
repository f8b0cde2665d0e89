/*
 * Supplies DiffUtil with identity and content tests for ten kinds of list, picked by the type
 * number given at construction. areItemsTheSame decides whether two entries are the same record,
 * and DiffUtil calls areContentsTheSame only for such pairs to decide whether to rebind. Both
 * methods switch on type and either compare fields inline or delegate to helpers. The helpers
 * switch on the same field, so each type pairs one identity rule with one content rule.
 */
package app.contacts.ui;

import android.telecom.Call;
import android.text.TextUtils;

import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNameData;
import phone.contacts.dialer.calls.model.RecentCallLogModel;
import phone.contacts.dialer.calls.model.RingtoneDataModel;

public final class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    /**
     * Values 0 to 9 are handled; any other value takes the default branches, which treat items as
     * ContactItem, the same as 9.
     */
    public final int type;

    public ItemDiffCallback(int type) {
        this.type = type;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Dispatch on the kind of list this callback was created for
        switch (type) {
            case 0:
                return compareRecentItems((items.ListItem) oldItem, (items.ListItem) newItem);
            case 1:
                // A Call is matched by the scheme-specific part of its handle, so "tel:555"
                // compares as "555". The identity test is the same, so a change in other call
                // details never triggers a rebind.
                return ((Call) oldItem).getDetails().getHandle().getSchemeSpecificPart().equals(((Call) newItem).getDetails().getHandle().getSchemeSpecificPart());
            case 2:
                return compareRecentItems((items.ListItem) oldItem, (items.ListItem) newItem);
            case 3:
                return compareContacts((Contact) oldItem, (Contact) newItem);
            case 4: {
                data.ContactEntity oldEntity = (data.ContactEntity) oldItem;
                data.ContactEntity newEntity = (data.ContactEntity) newItem;
                // TextUtils.equals treats two nulls as equal, so a contact whose name and image
                // both stay null counts as unchanged.
                return (TextUtils.equals(oldEntity.contactName, newEntity.contactName) && TextUtils.equals(oldEntity.contactProfileImage, newEntity.contactProfileImage));
            }
            case 5:
                // Identity uses id while contents use recentCallId, so the same record can be
                // rebound when its recentCallId changes.
                return ((RecentCallLogModel) oldItem).recentCallId == ((RecentCallLogModel) newItem).recentCallId;
            case 6:
                return compareRecentItems((items.ListItem) oldItem, (items.ListItem) newItem);
            case 7:
                return compareContacts((Contact) oldItem, (Contact) newItem);
            case 8:
                // Ringtones are matched by URI and rebound only when the name differs.
                return ((RingtoneDataModel) oldItem).getRingtoneName().equals(((RingtoneDataModel) newItem).getRingtoneName());
            case 9:
            default:
                // ContactItem contents compare name and number with TextUtils.equals, so null
                // values are allowed.
                return compareNumbers((items.ContactItem) oldItem, (items.ContactItem) newItem);
        }
    }

    /**
     * The switch has a single branch, so every type compares contacts by getId.
     */
    public final boolean sameContactId(Contact oldContact, Contact newContact) {
        switch (type) {
            case 3:
            default:
                return oldContact.getId() == newContact.getId();
        }
    }

    /**
     * Header rows are matched by their date text. Contact rows are matched by name for type 2 and
     * by getId for the other types; any mixed pair, such as a header and a contact, is never the
     * same item.
     */
    public final boolean sameItemKey(items.ListItem oldItem, items.ListItem newItem) {
        switch (type) {
            case 2:
                if (oldItem instanceof items.DateItem && newItem instanceof items.DateItem) {
                    return ((items.DateItem) oldItem).text.equals(((items.DateItem) newItem).text);
                }
                if (oldItem instanceof items.ContactItem && newItem instanceof items.ContactItem) {
                    return ((items.ContactItem) oldItem).name.equals(((items.ContactItem) newItem).name);
                }
                return false;
            case 0:
            default:
                // Type 6 also lands here, so it shares type 0's rules of date text for headers and
                // id for ContactNameData rows.
                return (oldItem instanceof items.DateItem && newItem instanceof items.DateItem)
                        ? ((items.DateItem) oldItem).text.equals(((items.DateItem) newItem).text) :
                        (oldItem instanceof ContactNameData && newItem instanceof ContactNameData)
                                ? ((ContactNameData) oldItem).getId() == ((ContactNameData) newItem).getId() : false;
        }
    }

    /**
     * The switch has a single branch, so ContactItem identity is always its id.
     */
    public final boolean sameRecordId(items.ContactItem oldContact, items.ContactItem newContact) {
        switch (type) {
            case 9:
            default:
                return oldContact.id == newContact.id;
        }
    }

    public final boolean compareContacts(Contact oldList, Contact newList) {
        switch (type) {
            case 3:
            default:
                String oldPic = oldList.getProfileImage();
                String newPic = newList.getProfileImage();
                // getName is compared with equals on the old contact, so the old name must be
                // non-null; the profile image may be null on either side.
                return (oldList.getName().equals(newList.getName()) && TextUtils.equals(oldPic, newPic));
        }
    }

    public final boolean compareNumbers(items.ContactItem oldList, items.ContactItem newList) {
        String newName = newList.name;
        String oldName = oldList.name;
        switch (type) {
            case 9:
            default:
                return (TextUtils.equals(oldName, newName) && TextUtils.equals(oldList.number, newList.number));
        }
    }

    /**
     * Decides whether a recent-list row must be redrawn. Type 2 compares header text, or contact
     * name and number; other types compare header text or contact name.
     */
    public final boolean compareRecentItems(items.ListItem oldItem, items.ListItem newItem) {
        switch (type) {
            case 2: {
                if (oldItem instanceof items.DateItem && newItem instanceof items.DateItem) {
                    return ((items.DateItem) oldItem).text.equals(((items.DateItem) newItem).text);
                }
                if (oldItem instanceof items.ContactItem && newItem instanceof items.ContactItem) {
                    items.ContactItem oldContact = (items.ContactItem) oldItem;
                    items.ContactItem newContact = (items.ContactItem) newItem;
                    // Null-safe comparison of name and number
                    return (oldContact.name == null ? newContact.name == null : oldContact.name.equals(newContact.name))
                            && (oldContact.number == null ? newContact.number == null : oldContact.number.equals(newContact.number));
                }
                return false;
            }
            case 0:
            default: {
                String oldName;
                String newName;
                if (oldItem instanceof items.DateItem && newItem instanceof items.DateItem) {
                    oldName = ((items.DateItem) oldItem).text;
                    newName = ((items.DateItem) newItem).text;
                } else if (oldItem instanceof ContactNameData && newItem instanceof ContactNameData) {
                    oldName = ((ContactNameData) oldItem).getContactName();
                    newName = ((ContactNameData) newItem).getContactName();
                } else {
                    return false;
                }
                // Unlike the type 2 branch, this compares with equals on the old value, so the old
                // text or name must be non-null.
                return oldName.equals(newName);
            }
        }
    }

    /**
     * Identity pairs with the content rules above: for example, with type 0 two ContactNameData
     * rows with the same id are the same item and are redrawn only if their contact names differ.
     */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Dispatch on the kind of list this callback was created for
        switch (type) {
            case 0:
                return sameItemKey((items.ListItem) oldItem, (items.ListItem) newItem);
            case 2:
                return sameItemKey((items.ListItem) oldItem, (items.ListItem) newItem);
            case 1:
                return ((Call) oldItem).getDetails().getHandle().getSchemeSpecificPart().equals(((Call) newItem).getDetails().getHandle().getSchemeSpecificPart());
            case 3:
                return sameContactId((Contact) oldItem, (Contact) newItem);
            case 4:
                return ((data.ContactEntity) oldItem).id == ((data.ContactEntity) newItem).id;
            case 5:
                return ((RecentCallLogModel) oldItem).id == ((RecentCallLogModel) newItem).id;
            case 6:
                return sameItemKey((items.ListItem) oldItem, (items.ListItem) newItem);
            case 7:
                return sameContactId((Contact) oldItem, (Contact) newItem);
            case 8:
                return ((RingtoneDataModel) oldItem).getRingtoneUri().equals(((RingtoneDataModel) newItem).getRingtoneUri());
            case 9:
                return sameRecordId((items.ContactItem) oldItem, (items.ContactItem) newItem);
            // Unknown types fall back to ContactItem id matching, consistent with compareNumbers
            // in areContentsTheSame.
            default:
                return sameRecordId((items.ContactItem) oldItem, (items.ContactItem) newItem);
        }
    }
}
