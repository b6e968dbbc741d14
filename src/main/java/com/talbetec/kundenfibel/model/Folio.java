/*
 * Holds one catalog entry for a magazine issue, persisted in the folio table and keyed by id.
 * LibraryCatalogParser builds instances from the catalog. updateWith copies another folio's values
 * into this one and dispatches a change for each field that differed, so listeners learn which
 * properties changed.
 */
package com.talbetec.kundenfibel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * One issue of a magazine, as the library catalog lists it.
 */
@DatabaseTable(tableName = "folio")
public class Folio extends BaseModel<Folio> {

	@DatabaseField(id = true)
	private String _id;
	@DatabaseField
	private String _productId;
	@DatabaseField
	private String _magazineTitle;
	@DatabaseField
	private String _folioNumber;
	@DatabaseField
	private Date _date;
	@DatabaseField
	private boolean _stage;
	@DatabaseField
	private boolean _free;
	@DatabaseField
	private boolean _viewable;
	@DatabaseField
	private String _entitlementType;
	@DatabaseField
	private String _price;

	/**
	 * No-argument constructor that ORMLite needs to build instances from table rows.
	 */
	Folio() {
	}

	public Folio(String id, String productId, String magazineTitle, String folioNumber, Date date, boolean stage,
			boolean free, boolean viewable, String entitlementType, String price) {
		_id = id;
		_productId = productId;
		_magazineTitle = magazineTitle;
		_folioNumber = folioNumber;
		_date = date;
		_stage = stage;
		_free = free;
		_viewable = viewable;
		_entitlementType = entitlementType;
		_price = price;
	}

	/**
	 * Takes the other folio's values and dispatches the properties that changed.
	 *
	 * @return whether anything changed
	 */
	public boolean updateWith(Folio other) {
		List<String> changed = new ArrayList<String>();
		// Comparing and copying happen under this object's monitor, the same lock that BaseModel's
		// operation accessors use. The change signal fires only after the lock is released, so
		// handlers never run while holding it.
		synchronized (this) {
			// Objects.equals treats two nulls as equal, so a field that is null on both sides is
			// not reported, while a change from null to a value, or back, is.
			if (!Objects.equals(_productId, other._productId)) { _productId = other._productId; changed.add("productId"); }
			if (!Objects.equals(_magazineTitle, other._magazineTitle)) { _magazineTitle = other._magazineTitle; changed.add("magazineTitle"); }
			if (!Objects.equals(_folioNumber, other._folioNumber)) { _folioNumber = other._folioNumber; changed.add("folioNumber"); }
			if (!Objects.equals(_date, other._date)) { _date = other._date; changed.add("date"); }
			if (_stage != other._stage) { _stage = other._stage; changed.add("stage"); }
			if (_free != other._free) { _free = other._free; changed.add("free"); }
			if (_viewable != other._viewable) { _viewable = other._viewable; changed.add("viewable"); }
			if (!Objects.equals(_entitlementType, other._entitlementType)) { _entitlementType = other._entitlementType; changed.add("entitlementType"); }
			if (!Objects.equals(_price, other._price)) { _price = other._price; changed.add("price"); }
		}
		// The id is never compared or copied. When nothing changed, dispatchChange sends no
		// signal. If only free and price differ, one list is dispatched, [free, price], in field
		// order, and the method returns true.
		dispatchChange(changed.toArray(new String[0]));
		return !changed.isEmpty();
	}

	public String getId() {
		return _id;
	}

	public String getProductId() {
		return _productId;
	}

	public String getMagazineTitle() {
		return _magazineTitle;
	}

	public String getFolioNumber() {
		return _folioNumber;
	}

	public Date getDate() {
		return _date;
	}

	public boolean isStage() {
		return _stage;
	}

	public boolean isFree() {
		return _free;
	}

	public boolean isViewable() {
		return _viewable;
	}

	public String getEntitlementType() {
		return _entitlementType;
	}

	public String getPrice() {
		return _price;
	}
}
