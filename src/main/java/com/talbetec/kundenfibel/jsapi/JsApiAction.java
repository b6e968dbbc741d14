package com.talbetec.kundenfibel.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action of a "...APIActions" event: {"destination": service name, "action": "add" | "call"}.
 */
public class JsApiAction {

    public final String action;
    private final String _destination;

    /**
     * getString throws JSONException when either key is missing.
     */
    public JsApiAction(JSONObject json) throws JSONException {
        action = json.getString("action");
        _destination = json.getString("destination");
    }

    public String getDestination() {
        return _destination;
    }

}
