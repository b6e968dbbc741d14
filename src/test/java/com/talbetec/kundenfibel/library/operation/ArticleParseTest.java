/*
 * Writes a Folio.xml into an article's root directory, runs ArticleParse through the
 * OperationManager and waits until its key leaves the current operations. It then checks the
 * article and, on failure, the error type logged under ANALYTICS. A null manifest means no file is
 * written at all.
 */
package com.talbetec.kundenfibel.library.operation;

import static com.talbetec.kundenfibel.TestSupport.await;
import static com.talbetec.kundenfibel.TestSupport.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talbetec.kundenfibel.foliomodel.parser.FolioReaderException;
import com.talbetec.kundenfibel.model.Article;
import com.talbetec.kundenfibel.model.Folio;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ArticleParseTest {

	/**
	 * One article per test, in folio f1; its root is where parse writes the manifest.
	 */
	private final Article _article = new Article("a1", new Folio("f1", null, null, null, null, false, false, false, null, null));

	private ArticleParse parse(String folioXml, boolean isRightBinding) throws Exception {
		if (folioXml != null) {
			// The root directory may not exist yet.
			_article.getRoot().mkdirs();
			Files.write(new File(_article.getRoot(), "Folio.xml").toPath(), folioXml.getBytes(StandardCharsets.UTF_8));
		}
		OperationManager manager = get(OperationManager.class);
		ArticleParse parse = new ArticleParse(_article, isRightBinding);
		manager.start(parse);
		await(() -> !manager.getCurrentOperations().containsKey(parse.getKey()));
		return parse;
	}

	private static boolean logged(String errorType) {
		return ShadowLog.getLogsForTag("ANALYTICS").stream().anyMatch(log -> log.msg.contains(errorType));
	}

	@Test
	public void updatesTheArticleInReadingOrder() throws Exception {
		String xml = "<article version=\"1.7\" id=\"a1\" title=\"Editorial\"><page file=\"p1.html\"/><page file=\"p2.html\"/></article>";
		assertNull(parse(xml, false).getThrowable());
		assertEquals("Editorial", _article.getTitle());
		assertEquals(List.of(new File(_article.getRoot(), "p1.html"), new File(_article.getRoot(), "p2.html")), _article.getPages());

		// Parsing the same manifest with right binding reverses the reading order, so p2.html
		// becomes the first page.
		parse(xml, true);
		assertEquals(new File(_article.getRoot(), "p2.html"), _article.getPages().get(0));
	}

	@Test
	public void missingManifestIsLoggedAsMissingData() throws Exception {
		assertTrue(parse(null, false).getThrowable() instanceof FileNotFoundException);
		assertTrue(logged("MISSING_DATA"));
	}

	@Test
	public void badOrTooOldXmlIsLoggedAsXmlParse() throws Exception {
		assertTrue(parse("<article version=\"1.7\"><page", false).getThrowable() instanceof FolioReaderException);
		assertTrue(logged("XML_PARSE"));
		// Well-formed XML with version 1.6 is refused as well, and the article's title is not set.
		assertTrue(parse("<article version=\"1.6\" id=\"a1\"/>", false).getThrowable() instanceof FolioReaderException);
		assertNull(_article.getTitle());
	}
}
