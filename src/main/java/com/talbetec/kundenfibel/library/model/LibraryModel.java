/*
 * Loads the stored folios from the database when constructed, then keeps the in-memory map and the
 * database in step as catalogs arrive. Sign-in, sign-out and library updates all start through one
 * synchronized gate. The gate refuses a new operation while getCurrentStateChangingOperation isn't
 * null, and returns the started operation so the caller can follow it. The methods that change
 * state take a key that checkKey validates before anything changes.
 */
package com.talbetec.kundenfibel.library.model;

import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;
import com.talbetec.kundenfibel.library.operation.LibraryUpdate;
import com.talbetec.kundenfibel.library.operation.Operation;
import com.talbetec.kundenfibel.library.operation.OperationManager;
import com.talbetec.kundenfibel.library.operation.SignIn;
import com.talbetec.kundenfibel.library.operation.SignOut;
import com.talbetec.kundenfibel.model.BaseModel;
import com.talbetec.kundenfibel.model.Folio;
import com.talbetec.kundenfibel.persistence.PersistenceManager;
import com.talbetec.kundenfibel.signal.collection.SignalingMap;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library: its folios, the signed-in user's token, and the operations that change them. Only
 * one state-changing operation runs at a time.
 */
@Singleton
public class LibraryModel extends BaseModel<LibraryModel> {

	/**
	 * Keyed by folio id. updateFolios updates existing instances in place rather than replacing
	 * them, so listeners attached to a folio stay attached.
	 */
	private final SignalingMap<String, Folio> _folios = new SignalingMap<String, Folio>();
	private final OperationManager _operationManager;
	private final PersistenceManager _persistenceManager;
	/**
	 * Volatile, so isSignedIn on any thread sees the latest token without taking the lock.
	 */
	private volatile String _authToken = null;

	@Inject
	public LibraryModel(OperationManager operationManager, PersistenceManager persistenceManager) {
		_operationManager = operationManager;
		_persistenceManager = persistenceManager;
		try {
			// Collecting into a LinkedHashMap first lets putAll add every stored folio in one
			// call, in query order. If two rows share an id, the later row wins.
			Map<String, Folio> stored = new LinkedHashMap<String, Folio>();
			for (Folio folio : getFolioDao().queryForAll()) {
				stored.put(folio.getId(), folio);
			}
			_folios.putAll(stored);
		}
		catch (SQLException e) {
			// A read failure is logged, and the library starts empty instead of failing injection.
			DpsLog.e(DpsLogCategory.LIBRARY, e, "Can't read the stored folios");
		}
	}

	private Dao<Folio, String> getFolioDao() throws SQLException {
		return _persistenceManager.getDao(Folio.class);
	}

	public SignalingMap<String, Folio> getFolios() {
		return _folios;
	}

	public boolean isSignedIn() {
		return _authToken != null;
	}

	/**
	 * @return the started operation, or null while another state-changing operation runs
	 */
	public SignIn signIn(final String email, final String password) {
		return startIfIdle(() -> new SignIn(this, email, password));
	}

	public SignOut signOut() {
		return startIfIdle(() -> new SignOut(this));
	}

	public LibraryUpdate updateLibrary() {
		return startIfIdle(() -> new LibraryUpdate(this));
	}

	/**
	 * Synchronized, so two callers can't interleave between the idle check and the start.
	 */
	private synchronized <T extends Operation<?>> T startIfIdle(Supplier<T> factory) {
		if (getCurrentStateChangingOperation() != null) {
			return null;
		}
		// The factory runs only when the library is idle, so no operation object is built for a
		// refused request.
		T operation = factory.get();
		_operationManager.start(operation);
		return operation;
	}

	public void setAuthToken(String key, String authToken) {
		checkKey(key);
		_authToken = authToken;
		// Dispatches a change named "authToken", so listeners learn of both sign-in and sign-out.
		dispatchChange("authToken");
	}

	/**
	 * Adds the catalog's new folios, updates the changed ones, removes those it lacks, and stores
	 * the result.
	 */
	public void updateFolios(String key, List<Folio> catalog) throws SQLException {
		checkKey(key);
		Dao<Folio, String> dao = getFolioDao();
		Map<String, Folio> added = new LinkedHashMap<String, Folio>();
		Set<String> ids = new HashSet<String>();
		for (Folio folio : catalog) {
			// Each catalog id is recorded here, so the removal pass below keeps exactly these
			// folios.
			ids.add(folio.getId());
			Folio existing = _folios.get(folio.getId());
			if (existing == null) {
				added.put(folio.getId(), folio);
				// createOrUpdate also succeeds when a row with this id is already stored but
				// wasn't loaded into the map.
				dao.createOrUpdate(folio);
			}
			else if (existing.updateWith(folio)) {
				dao.update(existing);
			}
		}
		// New folios are added to the map in one call after the loop, in catalog order.
		_folios.putAll(added);
		// Example: stored A, B and C with catalog B and D. D is added, B is written back only if
		// it changed, and A and C are removed from both the map and the database. An empty catalog
		// removes every folio.
		for (String id : _folios.clone().keySet()) {
			if (!ids.contains(id)) {
				_folios.remove(id);
				dao.deleteById(id);
			}
		}
	}
}
