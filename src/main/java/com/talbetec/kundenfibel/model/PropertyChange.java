package com.talbetec.kundenfibel.model;

/**
 * Names a property of a model that changed.
 */
public class PropertyChange<T> {

	private final String _propertyName;

	public PropertyChange(String propertyName) {
		_propertyName = propertyName;
	}

	public String getPropertyName() {
		return _propertyName;
	}
}
