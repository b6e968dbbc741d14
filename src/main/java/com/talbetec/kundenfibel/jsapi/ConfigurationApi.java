/*
 * Tells JavaScript, under the name "configurationService", the viewer's version and whether the
 * app runs as a content viewer.
 */
package com.talbetec.kundenfibel.jsapi;

import com.talbetec.kundenfibel.MainApplication;
import com.talbetec.kundenfibel.configuration.SettingsService;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ConfigurationApi extends StateApiService {

    private final SettingsService _settingsService;

    @Inject
    ConfigurationApi(SettingsService settingsService) {
        _settingsService = settingsService;
    }

    @Override
    public String getName() {
        return "configurationService";
    }

    @Override
    protected JSONObject getState() throws JSONException {
        JSONObject state = new JSONObject();
        // Sent through toString, so JavaScript receives the version as text rather than an object.
        state.put("viewerVersion", MainApplication.VIEWER_VERSION.toString());
        // False when the "Viewer/ContentViewer" setting is absent, because isAdobeContentViewer
        // accepts only an explicit true.
        state.put("isContentViewer", _settingsService.isAdobeContentViewer());
        return state;
    }

}
