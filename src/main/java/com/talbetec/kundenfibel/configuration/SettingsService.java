package com.talbetec.kundenfibel.configuration;

import android.content.Context;

import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings, read once from the settings file in assets. A key is a path through its
 * objects, e.g. "Endpoints/DirectEntitlement".
 */
@Singleton
public class SettingsService {

	static final String SETTINGS_FILE = "settings.json";

	/**
	 * Starts empty, so a missing or unreadable file leaves every key absent instead of failing
	 * later.
	 */
	private JSONObject _settings = new JSONObject();

	@Inject
	public SettingsService(Context context) {
		// The file is read only here, so edits to it while the app runs are not seen.
		try (InputStream stream = context.getAssets().open(SETTINGS_FILE)) {
			_settings = new JSONObject(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
		}
		catch (IOException | JSONException e) {
			DpsLog.e(DpsLogCategory.ACTIVITY, e, "Can't read %s", SETTINGS_FILE);
		}
	}

	/**
	 * @return the value, or null when the key is absent
	 */
	private Object get(String key) {
		// "Endpoints/DirectEntitlement" enters the "Endpoints" object and reads
		// "DirectEntitlement" from it. Any missing step gives null.
		String[] parts = key.split("/");
		JSONObject object = _settings;
		for (int i = 0; i < parts.length - 1 && object != null; i++) {
			object = object.optJSONObject(parts[i]);
		}
		return object == null ? null : object.opt(parts[parts.length - 1]);
	}

	public Boolean getBoolean(String key) {
		Object value = get(key);
		// Only the text "true" (in any case) gives TRUE, so 1 or "yes" give FALSE.
		return value == null ? null : Boolean.valueOf(value.toString());
	}

	/**
	 * @return the value, or 0 when the key is absent or not a number
	 */
	public int getInteger(String key) {
		Object value = get(key);
		// Fractions are cut off, so 2.9 gives 2.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String key) {
		Object value = get(key);
		// Values that are not strings come back as their JSON text, so 5 gives "5".
		return value == null ? null : value.toString();
	}

	/**
	 * Whether the app runs as a content viewer, which shows only free and viewable folios.
	 */
	public boolean isAdobeContentViewer() {
		// An absent key counts as false.
		return Boolean.TRUE.equals(getBoolean("Viewer/ContentViewer"));
	}
}
