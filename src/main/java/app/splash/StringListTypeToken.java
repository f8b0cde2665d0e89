/*
 * Carries the List<String> type to Gson when initAds parses the start screen list.
 */
package app.splash;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>> {
	public StringListTypeToken() {}
}
