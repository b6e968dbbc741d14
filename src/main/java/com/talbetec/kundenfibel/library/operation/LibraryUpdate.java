/*
 * Fetches the catalog with an HTTP GET from the Endpoints/Library setting, parses it and hands the
 * folios to the library model along with this operation's key. The operation names the model as
 * its owner and is state-changing, so OperationManager makes it the model's current operation
 * while it runs.
 */
package com.talbetec.kundenfibel.library.operation;

import com.talbetec.kundenfibel.ViewerExceptionCode;
import com.talbetec.kundenfibel.configuration.SettingsService;
import com.talbetec.kundenfibel.library.model.LibraryModel;
import com.talbetec.kundenfibel.utils.HttpUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;

import javax.inject.Inject;

/**
 * Fetches the folio catalog from the library endpoint and brings the library up to it.
 */
public class LibraryUpdate extends Operation<Void> {

	@Inject HttpUtils _httpUtils;
	@Inject SettingsService _settingsService;
	@Inject LibraryCatalogParser _catalogParser;

	private final LibraryModel _libraryModel;

	public LibraryUpdate(LibraryModel libraryModel) {
		super(true);
		_libraryModel = libraryModel;
		setOwner(libraryModel);
	}

	@Override
	public void doWork() throws Throwable {
		HttpURLConnection connection = _httpUtils.createConnection(_settingsService.getString("Endpoints/Library"),
				null, null, null, null, "GET", 0L);
		if (connection == null) {
			throw new OperationException(ViewerExceptionCode.NETWORK_UNAVAILABLE, "No network for the library update");
		}
		try {
			// A status that is not a success fails the operation with BAD_RESPONSE before any body
			// is read.
			int httpResponseCode = connection.getResponseCode();
			if (!HttpUtils.isHttpSuccessful(httpResponseCode)) {
				throw new OperationException(ViewerExceptionCode.BAD_RESPONSE,
						"Library update got HTTP " + httpResponseCode);
			}
			try (InputStream stream = connection.getInputStream()) {
				_libraryModel.updateFolios(_key, _catalogParser.parseCatalog(stream));
			}
		}
		finally {
			// The finally block disconnects on every path, including a bad status and a parse or
			// update failure.
			connection.disconnect();
		}
	}
}
