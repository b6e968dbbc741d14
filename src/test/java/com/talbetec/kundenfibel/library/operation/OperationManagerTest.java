/*
 * Three separate checks: the order of events while OperationManager runs a SignOut, a Folio round
 * trip through the ORMLite DAO from PersistenceManager, and Article.updateWith refusing a foreign
 * key.
 */
package com.talbetec.kundenfibel.library.operation;

import static com.talbetec.kundenfibel.TestSupport.await;
import static com.talbetec.kundenfibel.TestSupport.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.talbetec.kundenfibel.library.model.LibraryModel;
import com.talbetec.kundenfibel.model.Article;
import com.talbetec.kundenfibel.model.Folio;
import com.talbetec.kundenfibel.model.vo.ArticleDescriptor;
import com.talbetec.kundenfibel.persistence.PersistenceManager;
import com.j256.ormlite.dao.Dao;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OperationManagerTest {

	@Test
	public void startRunsTheOperationThroughItsLifecycle() {
		OperationManager manager = get(OperationManager.class);
		LibraryModel library = get(LibraryModel.class);
		// Written by the listeners and read by the polling await, so a concurrent list is used.
		List<String> events = new CopyOnWriteArrayList<String>();
		manager.getCurrentOperations().getAddSignal().add(operations -> events.add("added"));
		library.getChangedSignal().add(changes -> {
			// Only the first change of each batch is looked at.
			if (changes.get(0).getPropertyName().equals("currentStateChangingOperation")) {
				events.add(library.getCurrentStateChangingOperation() == null ? "owner cleared" : "owner set");
			}
		});

		SignOut signOut = new SignOut(library);
		signOut.getWorkDoneSignal().add(operation -> events.add("work done"));
		// Records whether the operation was still among the current operations when the removed
		// signal fired; the expected "removed" shows it is taken out first.
		signOut.getRemovedSignal().add(operation -> events.add(
				manager.getCurrentOperations().containsKey(operation.getKey()) ? "still current" : "removed"));
		manager.start(signOut);

		await(() -> events.contains("removed"));
		// Owner set and added come before the work, and owner cleared comes before the removal.
		assertEquals(List.of("owner set", "added", "work done", "owner cleared", "removed"), events);
		assertNull(signOut.getThrowable());
	}

	@Test
	public void storesAndReadsBackAFolio() throws Exception {
		Dao<Folio, String> dao = get(PersistenceManager.class).getDao(Folio.class);
		// A date and a price are stored so that reading back shows both survive the database.
		dao.create(new Folio("f1", "p1", "Title", "1", new Date(0), false, true, false, null, "1,99"));
		Folio folio = dao.queryForId("f1");
		assertEquals("Title", folio.getMagazineTitle());
		assertEquals(new Date(0), folio.getDate());
		assertEquals("1,99", folio.getPrice());
	}

	@Test
	public void updateWithAForeignKeyIsRefused() {
		Article article = new Article("a1", new Folio("f1", null, null, null, null, false, false, false, null, null));
		try {
			// The exception must come before any change, since the title is still null afterwards.
			article.updateWith("foreign", new ArticleDescriptor("a1", "Title", Collections.emptyList()));
			fail();
		}
		catch (IllegalStateException e) {
			assertNull(article.getTitle());
		}
	}
}
