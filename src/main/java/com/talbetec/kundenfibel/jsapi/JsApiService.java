/*
 * Base for a named service that several mediators can share. activate registers the mediator and
 * returns JSON describing the service's initial state. The first activation goes through
 * onActivate, which subclasses override to attach listeners; later activations only rebuild
 * getInitJson. processAction dispatches JavaScript actions to add or call by kind, and sendUpdate
 * broadcasts a change to each registered mediator under a path prefixed by the service name.
 */
package com.talbetec.kundenfibel.jsapi;

import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;
import com.google.common.base.Strings;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public abstract class JsApiService {

    protected boolean _active = false;
    /**
     * A copy-on-write set lets sendUpdate iterate while mediators are added. Activating with the
     * same mediator twice keeps a single entry.
     */
    protected Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<>();

    public JSONObject onActivate() {
        return getInitJson();
    }

    public JSONObject activate(JsApiMediator mediator) {
        _mediators.add(mediator);
        JSONObject json = null;
        if (!_active) {
            _active = true;
            json = onActivate();
        }
        else {
            json = getInitJson();
        }
        return json;
    }

    public void processAction(JsApiAction action) {
        if (action.action.equals("add")) {
            add(action);
        }
        else if (action.action.equals("call")) {
            call(action);
        }
        else {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", action.action);
        }
    }

    protected void add(JsApiAction action) {}
    // does nothing
    protected void call(JsApiAction action) {}

    protected void sendUpdate(JSONObject json) {
        sendUpdate(json, null);
    }

    protected void sendUpdate(JSONObject json, String path) {
        if ( _active ) {
            String updatePath = getName();
            if ( !Strings.isNullOrEmpty(path) ) {
                // For example, name libraryService and path folioMap give libraryService.folioMap.
                // A null or empty path targets the service itself.
                updatePath += "." + path;
            }
            for (JsApiMediator mediator : _mediators) {
                mediator.sendJsonUpdate(json, updatePath);
            }
        }
    }

    public abstract String getName();
    protected abstract JSONObject getInitJson();

}
