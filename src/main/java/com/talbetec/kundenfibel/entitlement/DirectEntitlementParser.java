package com.talbetec.kundenfibel.entitlement;

import com.talbetec.kundenfibel.utils.BaseXmlParser;
import com.google.common.escape.Escaper;
import com.google.common.xml.XmlEscapers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser utility for working with the direct-entitlement server's authentication API.
 * 
 */
@Singleton
public class DirectEntitlementParser extends BaseXmlParser
{
	/**
	 * Package-private so instances come from injection; the generated adapter calls this
	 * constructor.
	 */
	@Inject
	DirectEntitlementParser()
	{
	}

	/*********************************************************************************************
	 * Create the direct-entitlement password payload (XML). Null values are sent as empty
	 * elements; both values are XML-escaped.
	 * 
	 * @param emailAddress
	 * @param password
	 * @return the credentials XML
	 *********************************************************************************************/
	public String createCredentialsPayload(String emailAddress, String password)
			throws DirectEntitlementParserException
	{
		// A null locale in String.format applies no localization, so the template is used as
		// written. Null values become empty elements rather than the text "null".
		Escaper escaper = XmlEscapers.xmlContentEscaper();
		return String.format((Locale) null,
				"<credentials><emailAddress>%s</emailAddress><password>%s</password></credentials>",
				escaper.escape(emailAddress == null ? "" : emailAddress),
				escaper.escape(password == null ? "" : password));
	}

	/*********************************************************************************************
	 * Parses the XML and extracts the response code, error code and auth token.
	 * The stream is closed afterwards.
	 * 
	 * @param inputStream
	 * @return the parsed response
	 * @throws DirectEntitlementParserException is thrown if any parse error occurs
	 *********************************************************************************************/
	public DirectEntitlementResponse parseSignInResponse(InputStream inputStream)
			throws DirectEntitlementParserException
	{
		// Returned unchanged when the stream is null: code -1, token and error code null.
		DirectEntitlementResponse response = new DirectEntitlementResponse();
		if (inputStream != null)
		{
			try
			{
				XmlPullParser xmlParser = createParser(inputStream);
				// Any END_TAG reached at this level ends parsing, so elements other than result
				// and authToken are passed to skipTag.
				while (xmlParser.next() != XmlPullParser.END_TAG)
				{
					if (xmlParser.getEventType() == XmlPullParser.START_TAG)
					{
						String name = xmlParser.getName();
						if (name.equals("result"))
						{
							// A missing or non-numeric httpResponseCode attribute throws
							// NumberFormatException, which is wrapped below.
							response.httpResponseCode = Integer.parseInt(xmlParser.getAttributeValue(null, "httpResponseCode"));
							response.errorCode = xmlParser.getAttributeValue(null, "errorCode");
						}
						else if (name.equals("authToken"))
						{
							response.token = readXmlTextNoFail(xmlParser);
						}
						else
						{
							skipTag(xmlParser);
						}
					}
				}
			}
			catch (IOException e)
			{
				throw new DirectEntitlementParserException(e);
			}
			catch (XmlPullParserException e)
			{
				throw new DirectEntitlementParserException(e);
			}
			catch (NumberFormatException e)
			{
				throw new DirectEntitlementParserException(e);
			}
			finally
			{
				// Close failures are ignored so they never replace the parsed result or an
				// exception already being thrown.
				if (inputStream != null)
				{
					try
					{
						inputStream.close();
					}
					catch (Exception e)
					{
						// don't care
					}
				}
			}
		}
		return response;
	}
}
