package com.talbetec.kundenfibel.library.operation;

import com.talbetec.kundenfibel.MainApplication;
import com.talbetec.kundenfibel.model.BaseModel;
import com.talbetec.kundenfibel.signal.Signal;
import com.talbetec.kundenfibel.signal.SignalFactory;
import com.j256.ormlite.field.DatabaseField;

import java.util.UUID;

/**
 * A piece of work on a model, started through OperationManager. A state-changing operation is its
 * owner's current state-changing operation while it runs, and its key lets it change the owner.
 */
public abstract class Operation<T> {

	/**
	 * A fresh random UUID for each instance. ORMLite uses it as the row id, and models compare it
	 * in checkKey.
	 */
	@DatabaseField(id = true, columnName = "id")
	protected String _key = UUID.randomUUID().toString();

	private final boolean _isStateChanging;
	private BaseModel<?> _owner = null;
	/**
	 * Volatile because it is written on the executor thread and read on others after work is done.
	 */
	private volatile Throwable _throwable = null;

	private final SignalFactory.SignalImpl<Operation<T>> _workDoneSignal = new SignalFactory.SignalImpl<Operation<T>>();
	private final SignalFactory.SignalImpl<Operation<T>> _removedSignal = new SignalFactory.SignalImpl<Operation<T>>();

	/**
	 * @param isStateChanging whether the operation is its owner's current state-changing operation
	 *                        while it runs
	 */
	public Operation(boolean isStateChanging) {
		_isStateChanging = isStateChanging;
		// Injected fields of subclasses are set here, before their constructors run.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	public abstract void doWork() throws Throwable;

	public void setOwner(BaseModel<?> owner) {
		_owner = owner;
	}

	public BaseModel<?> getOwner() {
		return _owner;
	}

	public boolean isStateChanging() {
		return _isStateChanging;
	}

	public String getKey() {
		return _key;
	}

	/**
	 * @return what doWork threw, or null
	 */
	public Throwable getThrowable() {
		return _throwable;
	}

	/**
	 * OperationManager sets this when doWork throws.
	 */
	void setThrowable(Throwable throwable) {
		_throwable = throwable;
	}

	public Signal<Operation<T>> getWorkDoneSignal() {
		return _workDoneSignal;
	}

	public Signal<Operation<T>> getRemovedSignal() {
		return _removedSignal;
	}

	/**
	 * Handlers run synchronously on the executor thread that did the work.
	 */
	void dispatchWorkDone() {
		_workDoneSignal.dispatch(this);
	}

	void dispatchRemoved() {
		_removedSignal.dispatch(this);
	}
}
