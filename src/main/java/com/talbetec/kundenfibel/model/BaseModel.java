package com.talbetec.kundenfibel.model;

import com.talbetec.kundenfibel.library.operation.Operation;
import com.talbetec.kundenfibel.signal.Signal;
import com.talbetec.kundenfibel.signal.SignalFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * What every model has: a changed signal, and the operation that currently changes its state.
 */
public abstract class BaseModel<T> {

	private final SignalFactory.SignalImpl<List<PropertyChange<T>>> _changedSignal = new SignalFactory.SignalImpl<List<PropertyChange<T>>>();

	private Operation<?> _currentStateChangingOperation = null;

	public Signal<List<PropertyChange<T>>> getChangedSignal() {
		return _changedSignal;
	}

	public synchronized Operation<?> getCurrentStateChangingOperation() {
		return _currentStateChangingOperation;
	}

	/**
	 * Replaces any current operation without a check. The change is dispatched outside the lock.
	 */
	public void setCurrentStateChangingOperation(Operation<?> operation) {
		synchronized (this) {
			_currentStateChangingOperation = operation;
		}
		dispatchChange("currentStateChangingOperation");
	}

	/**
	 * Clears the current operation only when it is the given one.
	 */
	public void clearCurrentStateChangingOperation(Operation<?> operation) {
		synchronized (this) {
			// Identity check, so an operation that was replaced cannot clear its successor.
			if (_currentStateChangingOperation != operation) {
				return;
			}
			_currentStateChangingOperation = null;
		}
		dispatchChange("currentStateChangingOperation");
	}

	/**
	 * Refuses a key that is not the current state-changing operation's.
	 */
	protected void checkKey(String key) {
		// Reads under the model's lock; the key is compared after the lock is released.
		Operation<?> operation = getCurrentStateChangingOperation();
		if (operation == null || !operation.getKey().equals(key)) {
			throw new IllegalStateException("Key " + key + " is not the current operation's key");
		}
	}

	/**
	 * Called with no names, this sends nothing, so handlers never receive an empty list.
	 */
	protected void dispatchChange(String... propertyNames) {
		List<PropertyChange<T>> changes = new ArrayList<PropertyChange<T>>();
		for (String propertyName : propertyNames) {
			changes.add(new PropertyChange<T>(propertyName));
		}
		if (!changes.isEmpty()) {
			_changedSignal.dispatch(changes);
		}
	}
}
