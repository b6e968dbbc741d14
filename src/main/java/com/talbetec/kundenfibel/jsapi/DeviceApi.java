/*
 * Tells JavaScript, under the name "deviceService", the application id, the marketing version and
 * the device id, all taken from DeviceUtils.
 */
package com.talbetec.kundenfibel.jsapi;

import com.talbetec.kundenfibel.utils.DeviceUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class DeviceApi extends StateApiService {

    private final DeviceUtils _deviceUtils;

    @Inject
    DeviceApi(DeviceUtils deviceUtils) {
        _deviceUtils = deviceUtils;
    }

    @Override
    public String getName() {
        return "deviceService";
    }

    @Override
    protected JSONObject getState() throws JSONException {
        JSONObject state = new JSONObject();
        // With org.json, putting a null value removes the key, so a missing value reaches
        // JavaScript as an absent key rather than as null.
        state.put("applicationId", _deviceUtils.getApplicationId());
        state.put("marketingVersion", _deviceUtils.getMarketingVersion());
        state.put("deviceId", _deviceUtils.getDeviceId());
        return state;
    }

}
