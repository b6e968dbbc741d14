package com.talbetec.kundenfibel.utils;

import android.util.Xml;

import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * What the app's XML parsers share.
 */
public abstract class BaseXmlParser {

	/**
	 * @return a parser at the start of the document
	 */
	protected XmlPullParser createParser(InputStream inputStream) throws XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		// With namespaces off, getName() returns each tag as written, prefix included.
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		// A null encoding lets the parser detect it from the document.
		parser.setInput(inputStream, null);
		return parser;
	}

	/**
	 * Reads the text of the element the parser is at and leaves it at that element's end tag.
	 *
	 * @return the text, or null when there is none or it can't be read
	 */
	protected String readXmlTextNoFail(XmlPullParser parser) {
		String result = null;
		try {
			// For an empty element such as <a/>, next() lands on the end tag at once, and the
			// result stays null.
			if (parser.next() == XmlPullParser.TEXT) {
				result = parser.getText();
				// If nextTag() fails here, the text already read is still returned.
				parser.nextTag();
			}
		}
		catch (XmlPullParserException | IOException e) {
			DpsLog.w(DpsLogCategory.ENTITLEMENT, "Can't read the text of <%s>", parser.getName());
		}
		return result;
	}

	/**
	 * Moves the parser from a start tag past everything up to its end tag.
	 */
	protected void skipTag(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Starts at 1 for the start tag the parser is on. For <a><b/></a> the depth goes 1, 2, 1,
		// 0 and stops on </a>.
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
				case XmlPullParser.START_TAG:
					depth++;
					break;
				case XmlPullParser.END_TAG:
					depth--;
					break;
				case XmlPullParser.END_DOCUMENT:
					// A document that ends inside the element fails instead of looping.
					throw new XmlPullParserException("Unexpected end of document");
				default:
					break;
			}
		}
	}
}
