/*
 * Tells JavaScript, under the name "authenticationService", whether the library currently holds an
 * auth token.
 */
package com.talbetec.kundenfibel.jsapi;

import com.talbetec.kundenfibel.library.model.LibraryModel;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AuthenticationApi extends StateApiService {

    private final LibraryModel _libraryModel;

    @Inject
    AuthenticationApi(LibraryModel libraryModel) {
        _libraryModel = libraryModel;
    }

    @Override
    public String getName() {
        return "authenticationService";
    }

    @Override
    protected JSONObject getState() throws JSONException {
        JSONObject state = new JSONObject();
        // Read again each time the init JSON is built. isSignedIn is true exactly when the token
        // isn't null.
        state.put("isUserAuthenticated", _libraryModel.isSignedIn());
        return state;
    }

}
