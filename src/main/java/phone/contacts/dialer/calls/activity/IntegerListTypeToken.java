/*
 * Gson type token that keeps ArrayList<Integer> available at runtime.
 */
package phone.contacts.dialer.calls.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class IntegerListTypeToken extends TypeToken<ArrayList<Integer>> {
    public IntegerListTypeToken() {}
}
