/*
 * A persisted row in the section table with its own id and its folio's id; it holds no logic.
 */
package com.talbetec.kundenfibel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "section")
public class Section {

	@DatabaseField(id = true)
	private String _id;
	@DatabaseField
	private String _folioId;

	Section() {
	}
}
