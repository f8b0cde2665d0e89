package phone.contacts.dialer.calls.utils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import phone.contacts.dialer.calls.model.ContactNumber;

/**
 * Room type converter of cutegory_list's contact_number and contact_email columns: a list of
 * ContactNumber stored as its Gson JSON text.
 */
public final class NumberConverters {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static ArrayList<ContactNumber> fromString(String value) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(value, new TypeToken<ArrayList<ContactNumber>>() {}.getType());
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<ContactNumber> list) {
        if (list == null) {
            return null;
        }
        return GSON.toJson(list);
    }
}
