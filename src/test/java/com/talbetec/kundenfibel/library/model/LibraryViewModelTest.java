/*
 * Puts five folios into LibraryModel and checks the list LibraryViewModel builds in
 * updateDisplayableFolios, first unfiltered and then with the constraint vog.
 */
package com.talbetec.kundenfibel.library.model;

import static com.talbetec.kundenfibel.TestSupport.get;
import static org.junit.Assert.assertEquals;

import com.talbetec.kundenfibel.model.Folio;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryViewModelTest {

	private static List<String> ids(List<Folio> folios) {
		return folios.stream().map(Folio::getId).collect(Collectors.toList());
	}

	@Test
	public void keepsOfferedFoliosMatchingTheConstraintInOrder() {
		LibraryModel library = get(LibraryModel.class);
		LibraryViewModel viewModel = get(LibraryViewModel.class);
		library.getFolios().put("undated", new Folio("undated", "p0", "Zeit", "1", null, false, true, false, null, null));
		library.getFolios().put("regular", new Folio("regular", "p1", "Vogue", "5", new Date(1000), false, false, false, null, "2,99"));
		library.getFolios().put("stage", new Folio("stage", "p2", "Vogue", "5", new Date(1000), true, false, false, "subscription", null));
		library.getFolios().put("older", new Folio("older", "p3", "Auto", "4", new Date(0), false, false, true, null, null));
		library.getFolios().put("unoffered", new Folio("unoffered", "p4", "Auto", "6", new Date(2000), false, false, false, "", ""));

		viewModel.updateDisplayableFolios();
		// Traced from the data: unoffered, the only folio with empty strings as its last two
		// arguments, is dropped. The undated folio comes first, the two dated 1000 precede older
		// at 0, and stage precedes regular.
		assertEquals(List.of("undated", "stage", "regular", "older"), ids(viewModel.getDisplayableFolios()));

		// The lowercase vog keeps just the two Vogue folios, in the same order.
		viewModel.setFilterConstraint("vog");
		viewModel.updateDisplayableFolios();
		assertEquals(List.of("stage", "regular"), ids(viewModel.getDisplayableFolios()));
	}
}
