/*
 * Parses one article description from a stream into an ArticleDescriptor. It checks the root
 * element and its format version, takes the id and title, then collects the file of each page
 * element as a File under the given root. Parse, I/O and runtime failures are all reported as a
 * FolioReaderException, as are a missing version and one below the minimum.
 */
package com.talbetec.kundenfibel.foliomodel.parser;

import com.talbetec.kundenfibel.MainApplication;
import com.talbetec.kundenfibel.model.vo.ArticleDescriptor;
import com.talbetec.kundenfibel.utils.BaseXmlParser;
import com.talbetec.kundenfibel.utils.Version;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads an article's Folio.xml: {@code <article version="1.7" id=".." title=".."><page
 * file="p1.html"/>...</article>}.
 */
@Singleton
public class FolioXmlReader extends BaseXmlParser {

	@Inject
	public FolioXmlReader() {
	}

	/**
	 * The stream is closed afterwards.
	 *
	 * @return the article with its page files under articleRoot, in reading order, which right
	 *         binding reverses
	 */
	public ArticleDescriptor readArticleFolioXml(InputStream inputStream, File articleRoot, boolean isRightBinding)
			throws FolioReaderException {
		// Binding the caller's stream to a try-with-resources variable closes it on every path,
		// including failures.
		try (InputStream stream = inputStream) {
			XmlPullParser parser = createParser(stream);
			// Moves past the prolog and whitespace to the first tag, which require then demands be
			// an article element.
			parser.nextTag();
			parser.require(XmlPullParser.START_TAG, null, "article");
			String version = parser.getAttributeValue(null, "version");
			// A missing version is rejected before it is parsed; a version that compares lower
			// than the minimum parseable format is rejected too.
			if (version == null || Version.fromString(version).compareTo(MainApplication.MINIMUM_PARSEABLE_FORMAT_VERSION) < 0) {
				throw new FolioReaderException("Unsupported article format version " + version);
			}
			String id = parser.getAttributeValue(null, "id");
			String title = parser.getAttributeValue(null, "title");
			List<File> pages = new ArrayList<File>();
			// Scans the rest of the document, so page elements are picked up at any depth and
			// every other element is ignored.
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("page")) {
					// A page without a file attribute passes null as the child name, and the File
					// constructor throws NullPointerException for that; the catch below then turns
					// it into a FolioReaderException.
					pages.add(new File(articleRoot, parser.getAttributeValue(null, "file")));
				}
			}
			if (isRightBinding) {
				// For right binding the list is reversed, so pages p1, p2, p3 become p3, p2, p1.
				Collections.reverse(pages);
			}
			return new ArticleDescriptor(id, title, pages);
		}
		catch (XmlPullParserException | IOException | RuntimeException e) {
			throw new FolioReaderException("Can't read the article's Folio.xml", e);
		}
	}
}
