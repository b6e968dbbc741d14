package com.talbetec.kundenfibel.jsapi;

import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service that only tells JavaScript a state read from the app: {"path": name, "update": state}.
 */
public abstract class StateApiService extends JsApiService {

    @Override
    protected JSONObject getInitJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("path", getName());
            // A null state leaves out "update".
            json.put("update", getState());
            return json;
        }
        catch (JSONException e) {
            // On failure the service sends no init JSON; the error is only logged.
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            return null;
        }
    }

    protected abstract JSONObject getState() throws JSONException;

}
