/*
 * Tells JavaScript, under the name "analyticsService", whether the opt-in dialog should be shown,
 * as read from the settings.
 */
package com.talbetec.kundenfibel.jsapi;

import com.talbetec.kundenfibel.configuration.SettingsService;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AnalyticsApi extends StateApiService {

    private final SettingsService _settingsService;

    @Inject
    AnalyticsApi(SettingsService settingsService) {
        _settingsService = settingsService;
    }

    @Override
    public String getName() {
        return "analyticsService";
    }

    @Override
    protected JSONObject getState() throws JSONException {
        JSONObject state = new JSONObject();
        // Boolean.TRUE.equals turns an absent key (null) or any value that isn't true into false,
        // so the state is always a plain boolean.
        state.put("showOptInDialog", Boolean.TRUE.equals(_settingsService.getBoolean("Analytics/ShowOptInDialog")));
        return state;
    }

}
