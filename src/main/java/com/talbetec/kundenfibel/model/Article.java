package com.talbetec.kundenfibel.model;

import com.talbetec.kundenfibel.MainApplication;
import com.talbetec.kundenfibel.model.vo.ArticleDescriptor;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.util.List;

/**
 * One article of a folio; its files lie under the app's files, in folios/<folio id>/<article id>.
 */
@DatabaseTable(tableName = "article")
public class Article extends BaseModel<Article> {

	@DatabaseField(id = true)
	private String _id;
	@DatabaseField(foreign = true)
	private Folio _folio;

	private String _title;
	private List<File> _pages;

	Article() {
	}

	public Article(String id, Folio folio) {
		_id = id;
		_folio = folio;
	}

	public String getId() {
		return _id;
	}

	public Folio getFolio() {
		return _folio;
	}

	/**
	 * Built on each call. Folio "f1" and article "a2" give <files dir>/folios/f1/a2. _folio must
	 * be set.
	 */
	public File getRoot() {
		return new File(MainApplication.getAppContext().getFilesDir(),
				"folios" + File.separator + _folio.getId() + File.separator + _id);
	}

	public String getTitle() {
		return _title;
	}

	public List<File> getPages() {
		return _pages;
	}

	/**
	 * Takes the parsed title and pages; only the current state-changing operation's key may.
	 */
	public void updateWith(String key, ArticleDescriptor descriptor) {
		// Checked before the lock, so a refused key changes nothing and dispatches nothing.
		checkKey(key);
		synchronized (this) {
			_title = descriptor.getTitle();
			_pages = descriptor.getPages();
		}
		// Dispatched outside the lock, so handlers may read the article without deadlocking.
		dispatchChange("title", "pages");
	}
}
