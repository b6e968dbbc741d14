/*
 * Relays JSON messages between Android code and a JavaScript bridge running in a WebView.
 * JavaScript calls out with one event object or an array of them. processJson handles three event
 * kinds: BridgeInitialized records the bridge location, the ready event stores the API version and
 * id and activates each registered service, and the actions event routes each action to the
 * service named by its destination. Services send changes back through sendJsonUpdate and
 * sendToBridge, which post a script call to the bridge's input function onto the UI thread.
 * Subclasses supply the ready and actions event types and fill _services.
 */
package com.talbetec.kundenfibel.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.talbetec.kundenfibel.MainApplication;
import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;
import com.talbetec.kundenfibel.utils.Version;
import com.talbetec.kundenfibel.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsApiMediator {

    /**
     * Size threshold in characters for the partial-input check in sendToBridge; 1048576 is 1024 ×
     * 1024.
     */
    public static int MESSAGE_CHUNK_SIZE = 1048576; // 1 MB

    @Inject
    ThreadUtils _threadUtils;

    /**
     * Maps service name to service. LinkedHashMap keeps insertion order, so services are activated
     * and listed in the _initialize array in the order subclasses put them.
     */
    protected Map<String,JsApiService> _services = new LinkedHashMap<>();

    /**
     * Set by the BridgeInitialized event and used by sendToBridge as the script expression naming
     * the bridge object whose input function receives messages.
     */
    private String _bridgeLocation = null;
    private Version _apiVersion = null;
    private String _apiId = null;
    /**
     * Computed from _apiVersion on the first send and then cached, so a later ready event carrying
     * another version does not change it.
     */
    private Boolean _canSendPartialInput = null;

    private WebView _webView = null;

    public JsApiMediator(WebView webView) {
        _webView = webView;
        // Injection runs inside this constructor, so _threadUtils and any subclass @Inject fields
        // are already set when a subclass constructor body runs after super returns.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    /**
     * Android calls JavascriptInterface methods on a WebView background thread, not the UI thread.
     * A top-level value that is neither an array nor an object is ignored.
     */
    @JavascriptInterface
    public void out(String data) {
        try {
            // nextValue reads only the first JSON value in the string, so any text after it is not
            // examined.
            Object value = new JSONTokener(data).nextValue();
            if ( value instanceof JSONArray ) {
                JSONArray jsonArray = (JSONArray) value;
                int length = jsonArray.length();
                for ( int i = 0; i < length; i++ ) {
                    processJson(jsonArray.getJSONObject(i));
                }
            }
            else if ( value instanceof JSONObject ) {
                processJson((JSONObject) value);
            }
        }
        catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", data);
        }
    }

    /**
     * Adds the path key to the caller's own JSONObject, then wraps it in a one-element array for
     * the _update handler.
     */
    public void sendJsonUpdate(JSONObject json, String path) {
        try {
            json.put("path", path);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(json);
            sendToBridge(jsonArray, "_update");
        }
        catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    /**
     * The base class returns an empty string, so only an event whose type is empty matches until a
     * subclass overrides this.
     */
    protected String getJsApiReadyEventType() {
        return "";
    }

    protected String getJsApiActionsEventType() {
        return "";
    }

    /**
     * A service whose activate returns null is left out of the _initialize array but stays in
     * _services and can still receive actions.
     */
    private void initializeServices() {
        JSONArray serviceArray = new JSONArray();
        for (JsApiService service : _services.values()) {
            JSONObject serviceJson = service.activate(this);
            if (serviceJson != null) {
                serviceArray.put(serviceJson);
            }
        }
        sendToBridge(serviceArray, "_initialize");
    }

    private void processJson(JSONObject json) throws JSONException {
        JSONObject eventJson = json.getJSONObject("event");
        String eventType = eventJson.getString("type");

        // Checks run in order, so BridgeInitialized takes precedence even if a subclass returned
        // the same string as its ready or actions type.
        if (eventType.equals("BridgeInitialized")) {
            _bridgeLocation = eventJson.getString("bridgeLocation");
        }
        else if (eventType.equals(getJsApiReadyEventType())) {
            _apiVersion = Version.fromString(eventJson.getString("version"));
            _apiId = eventJson.getString("id");
            DpsLog.v(DpsLogCategory.JS_BRIDGE, "%s: version: %s id: %s", getJsApiReadyEventType(), _apiVersion, _apiId);
            initializeServices();
        }
        else if (eventType.equals(getJsApiActionsEventType())) {
            JSONArray actionArray = eventJson.getJSONArray("actions");
            int length = actionArray.length();
            for (int i = 0; i < length; i++) {
                // An action whose destination is not a registered service name is dropped without
                // a log entry.
                JsApiAction action = new JsApiAction(actionArray.getJSONObject(i));
                if (_services.containsKey(action.getDestination())) {
                    _services.get(action.getDestination()).processAction(action);
                }
            }
        }
    }

    private boolean canSendPartialInput() {
        if (_canSendPartialInput == null) {
            // True only for versions above 1.0. For example, 1.1 compares greater and yields true,
            // while 1.0 yields false.
            _canSendPartialInput = _apiVersion.compareTo(new Version(1,0)) > 0;
        }
        return _canSendPartialInput;
    }

    private void sendToBridge(JSONArray json, String handlerName) {
        // The batch is serialized once and inlined as a JavaScript literal in the URL, which works
        // because JSON text is a valid JavaScript expression.
        final String messageString = json.toString();

        if ( canSendPartialInput() && messageString.length() > MESSAGE_CHUNK_SIZE ) {
        }

        // WebView.loadUrl must run on the UI thread, and out is invoked on a bridge thread, so the
        // call is posted through ThreadUtils.
        _threadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, bridge location window.bridge and handler _update give
                // javascript:window.bridge.input([...],'_update'). Locale.US keeps the formatting
                // independent of the device locale.
                _webView.loadUrl(String.format(Locale.US, "javascript:%s.input(%s,'%s')", _bridgeLocation, messageString, handlerName));
            }
        });
    }

    public String getId() {
        return _apiId;
    }

}
