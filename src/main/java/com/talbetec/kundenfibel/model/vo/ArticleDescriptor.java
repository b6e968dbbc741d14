package com.talbetec.kundenfibel.model.vo;

import java.io.File;
import java.util.List;

/**
 * What an article's Folio.xml says: its id, title and page files in reading order.
 */
public class ArticleDescriptor {

	private final String _id;
	private final String _title;
	private final List<File> _pages;

	/**
	 * The list is kept as given, not copied. Article.updateWith stores this same list.
	 */
	public ArticleDescriptor(String id, String title, List<File> pages) {
		_id = id;
		_title = title;
		_pages = pages;
	}

	public String getId() {
		return _id;
	}

	public String getTitle() {
		return _title;
	}

	public List<File> getPages() {
		return _pages;
	}
}
