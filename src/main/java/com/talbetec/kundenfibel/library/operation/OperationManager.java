package com.talbetec.kundenfibel.library.operation;

import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;
import com.talbetec.kundenfibel.model.BaseModel;
import com.talbetec.kundenfibel.signal.collection.SignalingMap;
import com.talbetec.kundenfibel.utils.concurrent.BackgroundExecutor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs operations on the background executor and keeps the running ones, by key.
 */
@Singleton
public class OperationManager {

	private final SignalingMap<String, Operation<?>> _currentOperations = new SignalingMap<String, Operation<?>>();
	private final BackgroundExecutor _executor;

	@Inject
	public OperationManager(BackgroundExecutor executor) {
		_executor = executor;
	}

	public SignalingMap<String, Operation<?>> getCurrentOperations() {
		return _currentOperations;
	}

	/**
	 * Makes a state-changing operation its owner's current one and adds it to the current
	 * operations, then runs it; when its work is done, clears the owner and removes it.
	 */
	public void start(final Operation<?> operation) {
		// The owner is read once here, so a later setOwner does not change which model gets
		// cleared.
		final BaseModel<?> owner = operation.isStateChanging() ? operation.getOwner() : null;
		if (owner != null) {
			// Set before the work is queued, so checkKey already accepts the key when doWork
			// starts.
			owner.setCurrentStateChangingOperation(operation);
		}
		_currentOperations.put(operation.getKey(), operation);
		_executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					operation.doWork();
				}
				catch (Throwable throwable) {
					DpsLog.e(DpsLogCategory.LIBRARY, throwable, "%s failed", operation.getClass().getSimpleName());
					operation.setThrowable(throwable);
				}
				// WorkDone handlers still find the operation in the map and, if nobody replaced
				// it, as its owner's current one. Removal comes after.
				operation.dispatchWorkDone();
				if (owner != null) {
					// Clears the owner only if no other operation has taken its place in the
					// meantime.
					owner.clearCurrentStateChangingOperation(operation);
				}
				_currentOperations.remove(operation.getKey());
				operation.dispatchRemoved();
			}
		});
	}
}
