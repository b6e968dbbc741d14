/*
 * Stores booleans and strings in the private "preferences" file, first turning each string
 * resource id into its key.
 */
package com.talbetec.kundenfibel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's stored preferences; each key is a string resource.
 */
@Singleton
public class PreferencesService {

	private final Context _context;
	private final SharedPreferences _preferences;

	@Inject
	public PreferencesService(Context context) {
		_context = context;
		_preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	/**
	 * @return the stored value, or null when it was never set
	 */
	public Boolean getBoolean(int keyResId) {
		String key = _context.getString(keyResId);
		// Checks contains first so that a stored false and a never-set key stay apart, giving
		// false and null.
		return _preferences.contains(key) ? _preferences.getBoolean(key, false) : null;
	}

	public void setBoolean(int keyResId, boolean value) {
		// apply updates memory at once and writes the file in the background, so a following get
		// already sees the new value.
		_preferences.edit().putBoolean(_context.getString(keyResId), value).apply();
	}

	public String getString(int keyResId) {
		return _preferences.getString(_context.getString(keyResId), null);
	}

	public void setString(int keyResId, String value) {
		// Android's editor treats a null value as removing the key, after which getString returns
		// null.
		_preferences.edit().putString(_context.getString(keyResId), value).apply();
	}
}
