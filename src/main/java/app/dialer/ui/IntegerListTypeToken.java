/*
 * Gives Gson the full generic type ArrayList<Integer> for deserializing integer lists.
 */
package app.dialer.ui;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class IntegerListTypeToken extends TypeToken<ArrayList<Integer>> {
    public IntegerListTypeToken(){}
}
