/*
 * Exposes the folio currently open in the reader to JavaScript as readingService, carried under a
 * currentFolio key. On first activation it creates its change handler, hooks per-folio signals on
 * the current folio, and subscribes to the view model's current-folio signal. When the current
 * folio changes, the signals move from the old folio to the new one and a full currentFolio update
 * is sent. Per-folio changes from the base class go out on the currentFolio path.
 */
package com.talbetec.kundenfibel.jsapi;

import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;
import com.talbetec.kundenfibel.folioview.model.FolioViewModel;
import com.talbetec.kundenfibel.model.Folio;
import com.talbetec.kundenfibel.signal.ChangeSignalMessage;
import com.talbetec.kundenfibel.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ReadingApi extends FolioApiService {

    private FolioViewModel _folioViewModel = null;
    private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;

    @Inject
    public ReadingApi(FolioViewModel folioViewModel) {
        this._folioViewModel = folioViewModel;
    }

    @Override
    public String getName() {
        return "readingService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject json = null;
        try {
            Folio folio = getCurrentFolio();
            json = getFolioUpdateJson(folio);
        }
        catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
        return json;
    }

    @Override
    public JSONObject onActivate() {
        init();
        addFolioSignals(getCurrentFolio());
        // This subscription must follow init, which creates _currentFolioChanged; registering
        // earlier would pass null.
        _folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);
        return super.onActivate();
    }

    @Override
    protected void sendFolioUpdate(JSONObject update, Folio folio) throws JSONException {
        JSONObject folioUpdateJson = new JSONObject();
        folioUpdateJson.put("update", update);
        // Each per-folio update goes to readingService.currentFolio, since only one folio is
        // tracked at a time.
        sendUpdate(folioUpdateJson, "currentFolio");
    }

    @Override
    protected void init() {
        super.init();
        _currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>() {
            @Override
            public void onDispatch(ChangeSignalMessage<Folio> message) {
                onCurrentFolioChanged(message.getOldValue(), message.getNewValue());
            }
        };
    }

    private Folio getCurrentFolio() {
        return _folioViewModel.getCurrentFolio();
    }

    private void onCurrentFolioChanged(Folio oldFolio, Folio newFolio) {
        // The old folio is detached before the null check, so its updates stop even when no new
        // folio replaces it; in that case nothing is sent to JavaScript.
        removeFolioSignals(oldFolio);
        if (newFolio != null) {
            addFolioSignals(newFolio);
            try {
                // With no path, sendUpdate targets readingService itself, and update.currentFolio
                // in the JSON carries the whole new folio.
                sendUpdate(getFolioUpdateJson(newFolio));
            }
            catch (JSONException e) {
                DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            }
        }
    }

    private JSONObject getFolioUpdateJson(Folio folio) throws JSONException {
        JSONObject json = new JSONObject();
        // The same shape serves as the initial JSON and as the full update on a folio change: a
        // path of readingService and an update object holding currentFolio.
        json.put("path", getName());
        JSONObject updateJson = new JSONObject();
        updateJson.put("currentFolio", getFolioJson(folio));
        json.put("update", updateJson);
        return json;
    }

}
