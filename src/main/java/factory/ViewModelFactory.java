/*
 * Supplies ViewModelProvider with a new ContactsViewModel on every create call, regardless of the
 * class requested.
 */
package factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import viewmodel.ContactsViewModel;

/** Builds the contact screens' ContactsViewModel for ViewModelProvider. */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The unchecked cast holds only when T is ContactsViewModel or one of its supertypes.
        // Otherwise the caller's assignment fails.
        return (T) new ContactsViewModel();
    }
}
