/*
 * Turns a library catalog XML stream into a list of Folio objects, one for each folio start tag,
 * in document order. The parser is an injected singleton that keeps no state between calls,
 * because each parseCatalog call makes its own date format and pull parser.
 */
package com.talbetec.kundenfibel.library.operation;

import com.talbetec.kundenfibel.model.Folio;
import com.talbetec.kundenfibel.utils.BaseXmlParser;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the folio catalog: {@code <library><folio id=".." productId=".." magazineTitle=".."
 * folioNumber=".." date="2026-11-30" stage="false" free="true" viewable="false"
 * entitlementType="" price=""/>...</library>}.
 */
@Singleton
public class LibraryCatalogParser extends BaseXmlParser {

	@Inject
	LibraryCatalogParser() {
	}

	public List<Folio> parseCatalog(InputStream inputStream) throws XmlPullParserException, IOException, ParseException {
		// A new SimpleDateFormat is made on every call because the class is not thread-safe and
		// this parser is shared. UTC makes a date such as 2026-11-30 midnight UTC, whatever the
		// device's zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		List<Folio> folios = new ArrayList<Folio>();
		XmlPullParser parser = createParser(inputStream);
		// A folio start tag is taken wherever it sits in the tree, and every other event is
		// skipped.
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("folio")) {
				// A missing date gives a null Date, while a malformed one throws ParseException
				// and aborts the whole parse. Boolean.parseBoolean makes a missing flag false, so
				// stage="TRUE" gives true but stage="yes" gives false.
				String date = parser.getAttributeValue(null, "date");
				folios.add(new Folio(parser.getAttributeValue(null, "id"),
						parser.getAttributeValue(null, "productId"),
						parser.getAttributeValue(null, "magazineTitle"),
						parser.getAttributeValue(null, "folioNumber"),
						date == null ? null : dateFormat.parse(date),
						Boolean.parseBoolean(parser.getAttributeValue(null, "stage")),
						Boolean.parseBoolean(parser.getAttributeValue(null, "free")),
						Boolean.parseBoolean(parser.getAttributeValue(null, "viewable")),
						parser.getAttributeValue(null, "entitlementType"),
						parser.getAttributeValue(null, "price")));
			}
		}
		return folios;
	}
}
