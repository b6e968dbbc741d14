/*
 * Exposes the library's folio collection to JavaScript as libraryService under a folioMap path. On
 * first activation it creates its add and remove handlers, subscribes them to the model's folio
 * map, and attaches per-folio signals through the inherited addFolioSignals. The initial JSON
 * lists each folio present at that moment. Later additions and removals go out as add or remove
 * updates on folioMap, and per-folio changes go out on folioMap keyed by folio id.
 */
package com.talbetec.kundenfibel.jsapi;

import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;
import com.talbetec.kundenfibel.library.model.LibraryModel;
import com.talbetec.kundenfibel.model.Folio;
import com.talbetec.kundenfibel.signal.Signal;
import com.talbetec.kundenfibel.signal.collection.SignalingMap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LibraryApi extends FolioApiService {

    private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
    private Signal.Handler<List<Folio>> _folioAddedHandler = null;
    /**
     * getFolios may return null, which both getInitJson and onActivate treat as an empty library.
     */
    private LibraryModel _libraryModel = null;

    @Inject
    LibraryApi(LibraryModel libraryModel) {
        _libraryModel = libraryModel;
    }

    @Override
    public String getName() {
        return "libraryService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("path", getName());

            JSONObject updateJson = new JSONObject();
            JSONArray folioArray = new JSONArray();
            SignalingMap<String, Folio> folios = _libraryModel.getFolios();
            // The loop walks the clone rather than the live map that the add and remove signals
            // change.
            Map<String, Folio> folioMap = folios != null ? folios.clone() : null;
            if (folioMap != null) {
                for (Folio folio : folioMap.values()) {
                    folioArray.put(getFolioJson(folio));
                }
            }
            // folioMap starts as an array of folio objects; later updates carry folio objects
            // under add and bare folio ids under remove.
            updateJson.put("folioMap", folioArray);

            json.put("update", updateJson);
        }
        catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            // On a JSON error the service contributes nothing to _initialize, because the mediator
            // skips null results.
            json = null;
        }
        return json;
    }

    @Override
    public JSONObject onActivate() {
        // init must run first because it creates the handler objects passed to the signals below;
        // skipping it would register null handlers.
        init();

        SignalingMap<String, Folio> folios = _libraryModel.getFolios();
        if (folios != null) {
            folios.getAddSignal().add(_folioAddedHandler);
            folios.getRemoveSignal().add(_folioRemovedHandler);
            // Folios already present get their per-folio signals here; folios added later get them
            // in onFolioAdded.
            for (Folio folio : folios.values()) {
                addFolioSignals(folio);
            }
        }
        // super.onActivate returns getInitJson, so the initial snapshot is taken after the
        // subscriptions are in place.
        return super.onActivate();
    }

    @Override
    protected void init() {
        super.init();
        _folioAddedHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> value) {
                onFolioAdded(value);
            }
        };
        _folioRemovedHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> value) {
                onFolioRemoved(value);
            }
        };
    }

    @Override
    protected void sendFolioUpdate(JSONObject update, Folio folio) throws JSONException {
        JSONObject folioUpdateJson = new JSONObject();
        folioUpdateJson.put("update", update);
        // For example, folio id abc gives folioMap['abc'], which sendUpdate turns into
        // libraryService.folioMap['abc'].
        sendUpdate(folioUpdateJson, "folioMap['" + folio.getId() + "']");
    }

    private void sendFolioMapUpdate(JSONObject json) throws JSONException {
        sendUpdate(json, "folioMap");
    }

    private void onFolioAdded(List<Folio> list) {
        try {
            JSONObject json = new JSONObject();
            JSONArray array = new JSONArray();

            for (Folio folio : list) {
                // Each new folio is hooked up before its JSON is added, so its later changes are
                // reported too.
                addFolioSignals(folio);
                array.put(getFolioJson(folio));
            }
            json.put("add", array);
            sendFolioMapUpdate(json);
        }
        catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    private void onFolioRemoved(List<Folio> list) {
        try {
            JSONObject json = new JSONObject();
            JSONArray array = new JSONArray();

            for (Folio folio : list) {
                // Per-folio signals are detached so a removed folio stops sending updates; only
                // its id goes to JavaScript.
                removeFolioSignals(folio);
                array.put(folio.getId());
            }
            json.put("remove", array);
            sendFolioMapUpdate(json);
        }
        catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

}
