/*
 * Checks the direct-entitlement XML handling and service: the credentials payload, parsing of
 * sign-in responses, and real sign-ins against the stub server with both request versions.
 */
package com.talbetec.kundenfibel.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.talbetec.kundenfibel.configuration.SettingsService;
import com.talbetec.kundenfibel.signal.SignalFactory;
import com.talbetec.kundenfibel.utils.DeviceUtils;
import com.talbetec.kundenfibel.utils.HttpUtils;
import com.talbetec.kundenfibel.utils.NetworkUtils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DirectEntitlementTest {

	private final DirectEntitlementParser _parser = new DirectEntitlementParser();

	private DirectEntitlementResponse parse(String xml) throws DirectEntitlementParserException {
		return _parser.parseSignInResponse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void payloadEscapesValuesAndSendsNullAsEmpty() throws Exception {
		// < and & become entities so the values can't break the XML, and a null password is sent
		// as an empty element.
		assertEquals("<credentials><emailAddress>a&lt;b&amp;c</emailAddress><password></password></credentials>",
				_parser.createCredentialsPayload("a<b&c", null));
	}

	@Test
	public void responseGivesCodeTokenAndError() throws Exception {
		DirectEntitlementResponse response = parse(
				"<result httpResponseCode=\"200\">\n <other><x/></other>\n <authToken>T1</authToken>\n</result>");
		assertEquals(200, response.httpResponseCode);
		assertEquals("T1", response.token);
		// A self-closing result gives its code and error from attributes and leaves the token
		// null.
		response = parse("<result httpResponseCode=\"401\" errorCode=\"InvalidCredentials\"/>");
		assertEquals(401, response.httpResponseCode);
		assertEquals("InvalidCredentials", response.errorCode);
		assertNull(response.token);
		// A null stream yields -1 as the response code instead of throwing.
		assertEquals(-1, _parser.parseSignInResponse(null).httpResponseCode);
		try {
			// A code that isn't a number must throw the parser exception rather than return a
			// result.
			parse("<result httpResponseCode=\"abc\"/>");
			fail();
		}
		catch (DirectEntitlementParserException expected) {
		}
	}

	/**
	 * Version 1 sends the credentials as query parameters, version 2 as an XML body.
	 */
	@Test
	public void bothRequestFormsSignIn() throws Exception {
		StubServer.start();
		Context context = RuntimeEnvironment.getApplication();
		for (final int version : new int[] { 1, 2 }) {
			// This override returns the version for every integer key, not only for the endpoint
			// version.
			SettingsService settings = new SettingsService(context) {
				@Override
				public int getInteger(String key) {
					return version;
				}
			};
			// Built by hand with real HTTP and network helpers, so each request really goes to the
			// stub server.
			DirectEntitlementService service = new DirectEntitlementService(new SignalFactory(),
					new HttpUtils(new NetworkUtils(context)), settings, new DeviceUtils(context), _parser);
			// For each request form, the right password must yield a token and a wrong one none.
			assertNotNull(service.getToken("reader@example.com", "fibel2026").token);
			assertNull(service.getToken("reader@example.com", "wrong").token);
		}
	}
}
