/*
 * Registers "dialogService" with JavaScript carrying an empty state object, so the service is
 * present but holds no values.
 */
package com.talbetec.kundenfibel.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class DialogApi extends StateApiService {

    @Inject
    DialogApi() {
    }

    @Override
    public String getName() {
        return "dialogService";
    }

    @Override
    protected JSONObject getState() {
        return new JSONObject();
    }

}
