/*
 * Holds the folio that is currently open and tells listeners when it changes. Reads and writes of
 * the field are synchronized, while the signal is dispatched outside the lock.
 */
package com.talbetec.kundenfibel.folioview.model;

import com.talbetec.kundenfibel.model.Folio;
import com.talbetec.kundenfibel.signal.ChangeSignalMessage;
import com.talbetec.kundenfibel.signal.Signal;
import com.talbetec.kundenfibel.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folio being read.
 */
@Singleton
public class FolioViewModel {

	private final SignalFactory.SignalImpl<ChangeSignalMessage<Folio>> _currentFolioChangedSignal;
	private Folio _currentFolio = null;

	@Inject
	public FolioViewModel(SignalFactory signalFactory) {
		_currentFolioChangedSignal = signalFactory.createSignal();
	}

	public synchronized Folio getCurrentFolio() {
		return _currentFolio;
	}

	public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
		return _currentFolioChangedSignal;
	}

	/**
	 * Dispatches the old and the new folio when they differ.
	 */
	public void setCurrentFolio(Folio folio) {
		Folio oldFolio;
		synchronized (this) {
			oldFolio = _currentFolio;
			_currentFolio = folio;
		}
		// Folios are compared by identity. Setting the same instance again dispatches nothing, but
		// an equal yet distinct instance still dispatches. Dispatching after the lock is released
		// means handlers don't run while holding this object's monitor.
		if (oldFolio != folio) {
			_currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(oldFolio, folio));
		}
	}
}
