/*
 * Roots the dependency graph at the running application. It lists the classes the graph may inject
 * and supplies one binding, the application context, which constructor-injected classes such as
 * the settings service take as their Context. The module has to be built with the application
 * instance, because the graph can't create it without one.
 */
package com.talbetec.kundenfibel;

import android.content.Context;

import com.talbetec.kundenfibel.folioview.model.FolioViewModel;
import com.talbetec.kundenfibel.jsapi.LibraryApiMediator;
import com.talbetec.kundenfibel.jsapi.ReadingApi;
import com.talbetec.kundenfibel.library.model.LibraryModel;
import com.talbetec.kundenfibel.library.model.LibraryViewModel;
import com.talbetec.kundenfibel.library.operation.ArticleParse;
import com.talbetec.kundenfibel.library.operation.FolioArchive;
import com.talbetec.kundenfibel.library.operation.FolioDownload;
import com.talbetec.kundenfibel.library.operation.FolioUpdate;
import com.talbetec.kundenfibel.library.operation.LibraryUpdate;
import com.talbetec.kundenfibel.library.operation.OperationManager;
import com.talbetec.kundenfibel.library.operation.SectionDownload;
import com.talbetec.kundenfibel.library.operation.SectionUpdate;
import com.talbetec.kundenfibel.library.operation.SignIn;
import com.talbetec.kundenfibel.library.operation.SignOut;
import com.talbetec.kundenfibel.persistence.PersistenceManager;
import com.talbetec.kundenfibel.persistence.UpgradeHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The application graph's one module. Its adapter, ApplicationModule$$ModuleAdapter, is kept by
 * hand: list a class in both when it is injected through the graph or fetched with get.
 */
@Module(injects = {
		LibraryActivity.class,
		HtmlLibraryFragment.class,
		NativeLibraryFragment.class,
		LibraryApiMediator.class,
		ReadingApi.class,
		FolioViewModel.class,
		LibraryModel.class,
		LibraryViewModel.class,
		OperationManager.class,
		PersistenceManager.class,
		UpgradeHelper.class,
		SignIn.class,
		SignOut.class,
		LibraryUpdate.class,
		ArticleParse.class,
		FolioDownload.class,
		SectionDownload.class,
		FolioUpdate.class,
		SectionUpdate.class,
		FolioArchive.class
	})
public class ApplicationModule {

	// The object handed out for every Context request; it is set once and kept for the module's
	// life.
	private final MainApplication _application;

	public ApplicationModule(MainApplication application) {
		_application = application;
	}

	// Singleton makes the graph keep the first result, so every injected Context is this same
	// object.
	@Provides
	@Singleton
	Context provideApplicationContext() {
		// Returns the application itself rather than an activity, so holders get a Context that
		// isn't tied to any one screen.
		return _application;
	}
}
