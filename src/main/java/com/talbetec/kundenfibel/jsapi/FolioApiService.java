/*
 * Base for JavaScript services that follow folios. addFolioSignals hooks a handler to a folio's
 * changed signal; on each change the handler rebuilds the folio's JSON with getFolioJson and
 * passes it to the subclass's sendFolioUpdate. Handlers are kept per folio, so a folio is hooked
 * at most once, and removeFolioSignals detaches exactly the handler that was added.
 */
package com.talbetec.kundenfibel.jsapi;

import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;
import com.talbetec.kundenfibel.model.Folio;
import com.talbetec.kundenfibel.model.PropertyChange;
import com.talbetec.kundenfibel.signal.Signal;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service that shows folios to JavaScript and sends a folio's new JSON whenever it changes.
 */
public abstract class FolioApiService extends JsApiService {

    /**
     * Keyed by the folio itself, so lookups follow Folio's equals and hashCode. Each hooked folio
     * and its handler stay referenced here until they are removed.
     */
    private final Map<Folio, Signal.Handler<List<PropertyChange<Folio>>>> _folioHandlers = new ConcurrentHashMap<>();

    /**
     * Where subclasses create their handlers, after calling it; a folio's handler is made when it
     * is hooked.
     */
    protected void init() {
    }

    /**
     * Null does nothing, nor does a folio already hooked.
     */
    protected void addFolioSignals(final Folio folio) {
        // Skipping a folio that is already hooked gives one update per change, rather than one per
        // call to this method.
        if (folio == null || _folioHandlers.containsKey(folio)) {
            return;
        }
        Signal.Handler<List<PropertyChange<Folio>>> handler = new Signal.Handler<List<PropertyChange<Folio>>>() {
            @Override
            public void onDispatch(List<PropertyChange<Folio>> changes) {
                // A JSON failure is logged and dropped, so one bad folio doesn't throw into the
                // signal's dispatch.
                try {
                    sendFolioUpdate(getFolioJson(folio), folio);
                }
                catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        // Recorded in the map so that removeFolioSignals can later find this exact handler to
        // detach it.
        _folioHandlers.put(folio, handler);
        folio.getChangedSignal().add(handler);
    }

    protected void removeFolioSignals(Folio folio) {
        // For a null folio or one that was never hooked the handler stays null, and nothing is
        // removed.
        Signal.Handler<List<PropertyChange<Folio>>> handler = folio == null ? null : _folioHandlers.remove(folio);
        if (handler != null) {
            folio.getChangedSignal().remove(handler);
        }
    }

    /**
     * @return the folio's fields, or null for no folio
     */
    protected JSONObject getFolioJson(Folio folio) throws JSONException {
        if (folio == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("id", folio.getId());
        json.put("productId", folio.getProductId());
        json.put("title", folio.getMagazineTitle());
        json.put("folioNumber", folio.getFolioNumber());
        // The date is sent as milliseconds since the epoch. With no date, null is put, which
        // removes the key.
        json.put("date", folio.getDate() == null ? null : folio.getDate().getTime());
        json.put("isStage", folio.isStage());
        json.put("isFree", folio.isFree());
        json.put("isViewable", folio.isViewable());
        json.put("entitlementType", folio.getEntitlementType());
        json.put("price", folio.getPrice());
        // A folio is busy while it has a current state-changing operation.
        json.put("isBusy", folio.getCurrentStateChangingOperation() != null);
        return json;
    }

    protected abstract void sendFolioUpdate(JSONObject update, Folio folio) throws JSONException;

}
