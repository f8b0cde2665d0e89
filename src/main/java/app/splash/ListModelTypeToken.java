/*
 * Carries the ListModel type to Gson when loadPreferences parses the saved configuration.
 */
package app.splash;

import com.google.gson.reflect.TypeToken;

import plugin.adsdk.service.api.ListModel;

class ListModelTypeToken extends TypeToken<ListModel> {
	public ListModelTypeToken() {}
}
