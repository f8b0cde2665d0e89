/*
 * Gson type token that keeps ArrayList<Long> available at runtime.
 */
package phone.contacts.dialer.calls.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class LongListTypeToken extends TypeToken<ArrayList<Long>> {
    public LongListTypeToken() {}
}
