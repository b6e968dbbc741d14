/*
 * Tells JavaScript, under the name "settingsService", the user's stored answer on usage tracking,
 * the flag written by the prompt in TrackerServiceUtils.
 */
package com.talbetec.kundenfibel.jsapi;

import com.talbetec.kundenfibel.R;
import com.talbetec.kundenfibel.utils.PreferencesService;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class SettingsApi extends StateApiService {

    private final PreferencesService _preferencesService;

    @Inject
    SettingsApi(PreferencesService preferencesService) {
        _preferencesService = preferencesService;
    }

    @Override
    public String getName() {
        return "settingsService";
    }

    @Override
    protected JSONObject getState() throws JSONException {
        JSONObject state = new JSONObject();
        Boolean usageTracking = _preferencesService.getBoolean(R.string.pref_usage_tracking_enabled);
        // JSONObject.NULL keeps the key present with a null value, so JavaScript can tell "never
        // answered" apart from true or false. A plain null would drop the key instead.
        state.put("allowUsageTracking", usageTracking == null ? JSONObject.NULL : usageTracking);
        return state;
    }

}
