/*
 * Runs LibraryModel's network operations against StubServer, which serves the catalog and the
 * sign-in service on localhost. awaitDone first asserts that an operation was actually started,
 * since signIn returns null while another is running. It then waits until the library's current
 * state-changing operation is cleared.
 */
package com.talbetec.kundenfibel.library.model;

import static com.talbetec.kundenfibel.TestSupport.await;
import static com.talbetec.kundenfibel.TestSupport.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talbetec.kundenfibel.ViewerException;
import com.talbetec.kundenfibel.ViewerExceptionCode;
import com.talbetec.kundenfibel.library.operation.Operation;
import com.talbetec.kundenfibel.library.operation.SignIn;
import com.talbetec.kundenfibel.model.Folio;
import com.talbetec.kundenfibel.persistence.PersistenceManager;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LibraryModelTest {

	@Before
	public void startStub() throws Exception {
		// Only the first call in a process starts the server; later calls return at once.
		StubServer.start();
	}

	private static void awaitDone(LibraryModel library, Operation<?> operation) {
		assertNotNull(operation);
		await(() -> library.getCurrentStateChangingOperation() == null);
	}

	@Test
	public void updateBringsTheStoredLibraryUpToTheCatalog() throws Exception {
		Dao<Folio, String> dao = get(PersistenceManager.class).getDao(Folio.class);
		// Seeded straight into the database before the LibraryModel is fetched: gone is absent
		// from the catalog, and kf-2026-11 is present there under a different title.
		dao.create(new Folio("gone", null, "Old", "1", null, false, true, false, null, null));
		dao.create(new Folio("kf-2026-11", null, "Old title", "11/2026", null, false, true, false, null, null));
		LibraryModel library = get(LibraryModel.class);
		LibraryViewModel viewModel = get(LibraryViewModel.class);
		Folio kept = library.getFolios().get("kf-2026-11");
		List<String> removed = new ArrayList<String>();
		library.getFolios().getRemoveSignal().add(folios -> removed.add(folios.get(0).getId()));
		List<String> changed = new ArrayList<String>();
		// Listening on the stored instance shows that the update changes it in place rather than
		// replacing it.
		kept.getChangedSignal().add(changes -> changes.forEach(change -> changed.add(change.getPropertyName())));

		awaitDone(library, library.updateLibrary());

		// After the update there are four folios in memory and in the database. gone is removed
		// from both with one remove dispatch, and kf-2026-11 takes the catalog's title
		// Kundenfibel.
		assertEquals(4, library.getFolios().size());
		assertEquals(List.of("gone"), removed);
		assertTrue(changed.contains("magazineTitle"));
		assertEquals("Kundenfibel", library.getFolios().get("kf-2026-11").getMagazineTitle());
		assertEquals(4, dao.countOf());
		assertNull(dao.queryForId("gone"));
		// The view model's list is filled later, so wait for it before checking its order; only
		// three of the four folios are expected there.
		await(() -> viewModel.getDisplayableFolios() != null);
		assertEquals(List.of("kf-2026-12", "kf-spezial", "kf-2026-11"),
				viewModel.getDisplayableFolios().stream().map(Folio::getId).collect(Collectors.toList()));
	}

	@Test
	public void signInWithAKnownAccountGetsAToken() {
		LibraryModel library = get(LibraryModel.class);
		SignIn signIn = library.signIn("reader@example.com", "fibel2026");
		// A second sign-in while the first is still running is refused with null.
		assertNull(library.signIn("reader@example.com", "fibel2026"));
		awaitDone(library, signIn);
		assertNull(signIn.getThrowable());
		assertTrue(library.isSignedIn());
	}

	@Test
	public void signInFailsForAWrongPasswordOrAnEmptyField() {
		LibraryModel library = get(LibraryModel.class);
		// Both a wrong and an empty password must end with INVALID_CREDENTIALS, and the library
		// stays signed out.
		for (String password : new String[] { "wrong", "" }) {
			SignIn signIn = library.signIn("reader@example.com", password);
			awaitDone(library, signIn);
			assertEquals(ViewerExceptionCode.INVALID_CREDENTIALS, ((ViewerException) signIn.getThrowable()).getErrorCode());
		}
		assertFalse(library.isSignedIn());
	}
}
