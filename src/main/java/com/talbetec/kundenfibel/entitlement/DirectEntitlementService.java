/*
 * Signs a user in against the direct-entitlement server with an email address and password, and
 * returns the parsed result. getToken reads the protocol version from settings to decide how the
 * credentials travel. It adds device identification parameters, opens a connection through
 * HttpUtils, and hands a successful response body to DirectEntitlementParser. Each path that does
 * not throw ends with a DirectEntitlementResponse whose defaults show which values were never
 * filled.
 */
package com.talbetec.kundenfibel.entitlement;

import com.talbetec.kundenfibel.configuration.SettingsService;
import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;
import com.talbetec.kundenfibel.signal.SignalFactory;
import com.talbetec.kundenfibel.utils.DeviceUtils;
import com.talbetec.kundenfibel.utils.HttpUtils;
import com.talbetec.kundenfibel.utils.UriUtils;
import com.google.common.base.Strings;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

/**
 * Service for working with the direct-entitlement server's authentication API.
 * 
 */
@Singleton
public class DirectEntitlementService
{
	/**
	 * Constructor.
	 * 
	 * @param signalFactory
	 * @param httpUtils
	 * @param settingsService
	 * @param deviceUtils
	 * @param xmlParser
	 */
	@Inject
	public DirectEntitlementService(SignalFactory signalFactory, HttpUtils httpUtils, SettingsService settingsService,
			DeviceUtils deviceUtils, DirectEntitlementParser xmlParser)
	{
		_httpUtils = httpUtils;
		_settingsService = settingsService;
		_deviceUtils = deviceUtils;
		_xmlParser = xmlParser;
	}

	private HttpUtils _httpUtils;
	private SettingsService _settingsService;
	private DeviceUtils _deviceUtils;
	private DirectEntitlementParser _xmlParser;

	private static final String SIGN_IN_AUTH_REST_SIGN_IN_WITH_CREDENTIALS = "/SignInWithCredentials";

	/*********************************************************************************************
	 * Validate a username and password against the direct-entitlement server and obtains entitlement
	 * details.
	 * 
	 * @param username
	 * @param password
	 * @return the parsed response, never null
	 * @throws Exception if the request or the parsing fails
	 *********************************************************************************************/
	public DirectEntitlementResponse getToken(String username, String password) throws Exception
	{
		HttpURLConnection connection = null;
		DirectEntitlementResponse response = new DirectEntitlementResponse();

		// Both credentials must be non-empty; otherwise no request is made and the default
		// response comes back, with code -1 and a null token.
		if (!Strings.isNullOrEmpty(username) && !Strings.isNullOrEmpty(password))
		{
			List<NameValuePair> postOrGetParams = new ArrayList<NameValuePair>();
			String postParamsString = null;
			// GET stays unless version 2 switches to POST; any other version value sends neither
			// credential, only the device parameters added below.
			String method = "GET";

			int directEntitlementAuthVersion = _settingsService.getInteger("Endpoints/DirectEntitlementVersion");
			switch (directEntitlementAuthVersion)
			{
				case 1:
				{
					// version 1 sends the credentials as request parameters
					postOrGetParams.add(new BasicNameValuePair("emailAddress", username));
					postOrGetParams.add(new BasicNameValuePair("password", password));
					break;
				}

				case 2:
				{
					method = "POST";

					// version 2 posts the credentials as an XML body
					postParamsString = _xmlParser.createCredentialsPayload(username, password);

					break;
				}

				default:
					break;
			}

			// These are added for every version and after any version 1 credentials, so version 1
			// sends emailAddress, password, appId, appVersion, uuid in that order.
			postOrGetParams.add(new BasicNameValuePair("appId", _deviceUtils.getApplicationId()));
			postOrGetParams.add(new BasicNameValuePair("appVersion", _deviceUtils.getMarketingVersion()));
			postOrGetParams.add(new BasicNameValuePair("uuid", _deviceUtils.getDeviceId()));

			try
			{
				String host = _settingsService.getString("Endpoints/DirectEntitlement");
				if (!Strings.isNullOrEmpty(host))
				{
					List<Header> headerList = new ArrayList<Header>();
					headerList.add(new BasicHeader("Accept", "application/xml"));

					connection =
							_httpUtils.createConnection(UriUtils.combinePathParts(host,
									SIGN_IN_AUTH_REST_SIGN_IN_WITH_CREDENTIALS), postOrGetParams, postParamsString,
									headerList, "application/xml", method, 0L);

					if (connection != null)
					{
						connection.connect();
						int httpResponseCode = connection.getResponseCode();
						// On an unsuccessful code only the status is copied, so a 401 gives
						// httpResponseCode 401 with null token and errorCode. On success every
						// field comes from the XML result element, so httpResponseCode stays -1 if
						// the body lacks one.
						if (HttpUtils.isHttpSuccessful(httpResponseCode))
						{
							// The parser closes the stream itself and wraps parse errors in
							// DirectEntitlementParserException, which propagates out of getToken
							// after the finally block disconnects.
							response = _xmlParser.parseSignInResponse(connection.getInputStream());
						}
						else
						{
							DpsLog.e(DpsLogCategory.ENTITLEMENT, "Unsuccessful response code [%d] received from direct entitlement server.",
									httpResponseCode);
							response.httpResponseCode = httpResponseCode;
						}
					}
					else
					{
						DpsLog.e(DpsLogCategory.ENTITLEMENT, "no connection available for host: %s", host);
					}
				}
				else
				{
					DpsLog.e(DpsLogCategory.ENTITLEMENT, "direct entitlement endpoint setting is null or empty, so no direct entitlement was attempted.");
				}
			}
			finally
			{
				// Disconnecting here releases the connection even when connect, getResponseCode or
				// parsing throws.
				if (connection != null)
				{
					connection.disconnect();
				}
			}

			// Makes sure this branch never returns null to the caller.
			if (response == null)
			{
				response = new DirectEntitlementResponse();
			}
		}
		else
		{
			DpsLog.e(DpsLogCategory.ENTITLEMENT, "username or password was null or empty");
		}

		return response;
	}
}
