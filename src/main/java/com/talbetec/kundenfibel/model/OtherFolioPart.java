/*
 * A persisted row in other_folio_part, keyed by its own id and tied to a folio by that folio's id;
 * it holds no logic.
 */
package com.talbetec.kundenfibel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "other_folio_part")
public class OtherFolioPart {

	@DatabaseField(id = true)
	private String _id;
	@DatabaseField
	private String _folioId;

	OtherFolioPart() {
	}
}
