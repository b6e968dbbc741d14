package com.talbetec.kundenfibel.persistence;

import com.talbetec.kundenfibel.MainApplication;
import com.talbetec.kundenfibel.R;
import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;
import com.talbetec.kundenfibel.utils.PreferencesService;
import com.talbetec.kundenfibel.utils.Version;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Brings the stored data up to the running viewer version.
 */
@Singleton
public class UpgradeHelper {

	private final PreferencesService _preferencesService;
	private final PersistenceManager _persistenceManager;

	@Inject
	public UpgradeHelper(PreferencesService preferencesService, PersistenceManager persistenceManager) {
		_preferencesService = preferencesService;
		_persistenceManager = persistenceManager;
	}

	/**
	 * On a first run, or after an older viewer, creates the missing tables and stores
	 * MainApplication.VIEWER_VERSION; otherwise does nothing.
	 */
	public void upgradeViewer() {
		String storedVersion = _preferencesService.getString(R.string.pref_viewer_version);
		// An older stored version triggers the upgrade. An equal or newer one does nothing.
		if (storedVersion == null
				|| Version.fromString(storedVersion).compareTo(MainApplication.VIEWER_VERSION) < 0) {
			DpsLog.d(DpsLogCategory.PERSISTENCE, "Upgrading viewer from %s to %s", storedVersion,
					MainApplication.VIEWER_VERSION);
			try {
				_persistenceManager.upgrade();
			}
			catch (Exception e) {
				// Rethrown unchecked without storing the version, so the next run tries again.
				throw new IllegalStateException("Viewer upgrade failed", e);
			}
			// Stored only after every table exists.
			_preferencesService.setString(R.string.pref_viewer_version, MainApplication.VIEWER_VERSION.toString());
		}
	}
}
