/*
 * A persisted row in folio_preview_record, keyed by its own id and linked to a folio by that
 * folio's id; it holds no logic.
 */
package com.talbetec.kundenfibel.library.preview;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "folio_preview_record")
public class FolioPreviewRecord {

	@DatabaseField(id = true)
	private String _id;
	@DatabaseField
	private String _folioId;

	FolioPreviewRecord() {
	}
}
