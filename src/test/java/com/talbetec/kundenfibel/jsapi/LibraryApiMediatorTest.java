/*
 * Drives LibraryApiMediator the way page JavaScript would, by passing JSON event strings to out().
 * It then reads what the mediator sends back from the last URL loaded into the Robolectric
 * WebView. Each such URL calls window.bridge.input with a JSON array and a handler name;
 * lastMessage checks that shape and returns the array. Before every test the handshake puts folio
 * f1 into the LibraryModel from TestSupport.get and replays the two ready events, so later model
 * changes should arrive as _update messages.
 */
package com.talbetec.kundenfibel.jsapi;

import static com.talbetec.kundenfibel.TestSupport.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.talbetec.kundenfibel.folioview.model.FolioViewModel;
import com.talbetec.kundenfibel.library.model.LibraryModel;
import com.talbetec.kundenfibel.model.Folio;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryApiMediatorTest {

	/**
	 * Start of every URL the mediator loads here; lastMessage cuts it off along with the trailing
	 * handler argument.
	 */
	private static final String PREFIX = "javascript:window.bridge.input(";

	private WebView _webView;
	private LibraryApiMediator _mediator;
	private LibraryModel _library;

	private static Folio folio(String id, String title) {
		return new Folio(id, "p." + id, title, "1", null, false, true, false, null, null);
	}

	@Before
	public void handshake() {
		_library = get(LibraryModel.class);
		_library.getFolios().put("f1", folio("f1", "First"));
		_webView = new WebView(RuntimeEnvironment.getApplication());
		_mediator = new LibraryApiMediator(_webView);
		ready(_mediator, "page");
	}

	/**
	 * BridgeInitialized comes first and names the bridge location; LibraryAPIReady then carries
	 * the id that getId later reports.
	 */
	private static void ready(LibraryApiMediator mediator, String id) {
		mediator.out("{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"window.bridge\"}}");
		mediator.out("{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.1\",\"id\":\"" + id + "\"}}");
	}

	/**
	 * The one message of the last call to the bridge with the given handler.
	 */
	private JSONArray lastMessage(String handler) throws Exception {
		String url = shadowOf(_webView).getLastLoadedUrl();
		String suffix = ",'" + handler + "')";
		// For example javascript:window.bridge.input([{...}],'_update') yields [{...}]; the URL is
		// the failure message, so a mismatch shows what was sent.
		assertTrue(url, url.startsWith(PREFIX) && url.endsWith(suffix));
		return new JSONArray(url.substring(PREFIX.length(), url.length() - suffix.length()));
	}

	@Test
	public void readyInitializesAllServices() throws Exception {
		JSONArray services = lastMessage("_initialize");
		assertEquals(8, services.length());
		JSONObject library = services.getJSONObject(1);
		assertEquals("libraryService", library.getString("path"));
		JSONArray folioMap = library.getJSONObject("update").getJSONArray("folioMap");
		assertEquals(1, folioMap.length());
		assertEquals("First", folioMap.getJSONObject(0).getString("title"));
		assertEquals("page", _mediator.getId());
	}

	@Test
	public void folioChangesAreSentAsUpdates() throws Exception {
		// Three kinds of message are checked. An added folio goes to the folioMap path as an add
		// list. A property change goes to that folio's own path as an update object. A removal is
		// sent as a list of removed ids.
		_library.getFolios().put("f2", folio("f2", "Second"));
		JSONObject update = lastMessage("_update").getJSONObject(0);
		assertEquals("libraryService.folioMap", update.getString("path"));
		assertEquals("f2", update.getJSONArray("add").getJSONObject(0).getString("id"));

		_library.getFolios().get("f1").updateWith(folio("f1", "Renamed"));
		update = lastMessage("_update").getJSONObject(0);
		assertEquals("libraryService.folioMap['f1']", update.getString("path"));
		assertEquals("Renamed", update.getJSONObject("update").getString("title"));

		_library.getFolios().remove("f2");
		update = lastMessage("_update").getJSONObject(0);
		assertEquals("f2", update.getJSONArray("remove").getString(0));
	}

	@Test
	public void activatingAgainAddsNoSecondHandlers() throws Exception {
		int[] loads = new int[1];
		WebView second = new WebView(RuntimeEnvironment.getApplication()) {
			@Override
			public void loadUrl(String url) {
				loads[0]++;
				super.loadUrl(url);
			}
		};
		LibraryApiMediator other = new LibraryApiMediator(second);
		ready(other, "other");
		ready(other, "other");
		// Cleared after both handshakes so only loads caused by the put below are counted; exactly
		// one load means the repeated ready did not register a second listener.
		loads[0] = 0;
		_library.getFolios().put("f2", folio("f2", "Second"));
		assertEquals(1, loads[0]);
		// lastMessage reads the first WebView, so this also shows the original mediator still got
		// the update.
		assertEquals("libraryService.folioMap", lastMessage("_update").getJSONObject(0).getString("path"));
	}

	@Test
	public void unknownDestinationIsSkippedAndBadJsonLogged() throws Exception {
		String before = shadowOf(_webView).getLastLoadedUrl();
		_mediator.out("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"destination\":\"nowhere\",\"action\":\"call\"}]}}");
		_mediator.out("{\"event\":");
		// Neither the unknown destination nor the truncated JSON may cause a load; the truncated
		// one is only logged under JS_BRIDGE.
		assertEquals(before, shadowOf(_webView).getLastLoadedUrl());
		assertTrue(ShadowLog.getLogsForTag("JS_BRIDGE").stream().anyMatch(log -> log.msg.startsWith("Can't parse JSON")));
	}

	@Test
	public void readingApiFollowsTheCurrentFolio() throws Exception {
		get(ReadingApi.class).activate(_mediator);
		get(FolioViewModel.class).setCurrentFolio(_library.getFolios().get("f1"));
		JSONObject update = lastMessage("_update").getJSONObject(0);
		assertEquals("readingService", update.getString("path"));
		assertEquals("f1", update.getJSONObject("update").getJSONObject("currentFolio").getString("id"));
	}
}
