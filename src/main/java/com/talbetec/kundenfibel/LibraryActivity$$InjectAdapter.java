/*
 * Dagger 1 binding that both builds LibraryActivity instances and fills the injected fields of
 * existing ones. The linker first calls attach, which resolves one binding per field plus a
 * members-only binding for PurchasingActivity. getDependencies then reports those bindings for
 * graph validation, and get or injectMembers read values from them. Calling get or injectMembers
 * before attach fails, because every binding field is still null.
 */
package com.talbetec.kundenfibel;

import com.talbetec.kundenfibel.auth.AuthProgressDialogFactory;
import com.talbetec.kundenfibel.auth.AuthenticationHandlerFactory;
import com.talbetec.kundenfibel.configuration.SettingsService;
import com.talbetec.kundenfibel.library.model.LibraryModel;
import com.talbetec.kundenfibel.purchasing.PurchasingActivity;
import com.talbetec.kundenfibel.utils.AssetUtils;
import com.talbetec.kundenfibel.utils.DeviceUtils;
import com.talbetec.kundenfibel.utils.ExternalIntentHandler;
import com.talbetec.kundenfibel.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger injection adapter for the {@link LibraryActivity} class.
 */
public final class LibraryActivity$$InjectAdapter extends Binding<LibraryActivity> implements Provider<LibraryActivity>, MembersInjector<LibraryActivity> {
	/**
	 * Each binding field is filled by attach and read in injectMembers. A field added to
	 * LibraryActivity needs a matching field here, a request in attach, an entry in
	 * getDependencies and an assignment in injectMembers.
	 */
	private Binding<DeviceUtils> _deviceUtils;
	private Binding<LibraryModel> _libraryModel;
	private Binding<ExternalIntentHandler> _externalIntentHandler;
	private Binding<AuthenticationHandlerFactory> _authenticationHandlerFactory;
	private Binding<AuthProgressDialogFactory> _authProgressDialogFactory;
	private Binding<NetworkUtils> _networkUtils;
	private Binding<SettingsService> _settingsService;
	private Binding<AssetUtils> _assetUtils;
	/**
	 * Members binding of the superclass. It is used only to inject the fields PurchasingActivity
	 * declares, never to construct one.
	 */
	private Binding<PurchasingActivity> supertype;

	/**
	 * Instantiates a new injector face for the {@link LibraryActivity} class.
	 */
	public LibraryActivity$$InjectAdapter() {
		// The first key identifies the provided type, and the second, prefixed with members/,
		// identifies field injection. The false argument marks the binding as not a singleton, so
		// each get() call yields a new activity.
		super("com.talbetec.kundenfibel.LibraryActivity", "members/com.talbetec.kundenfibel.LibraryActivity", false, LibraryActivity.class);
	}

	/**
	 * Attach dependency bindings.
	 *
	 * @param linker The Dagger linker.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		_deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.talbetec.kundenfibel.utils.DeviceUtils", LibraryActivity.class);
		_libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.talbetec.kundenfibel.library.model.LibraryModel", LibraryActivity.class);
		_externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.talbetec.kundenfibel.utils.ExternalIntentHandler", LibraryActivity.class);
		_authenticationHandlerFactory = (Binding<AuthenticationHandlerFactory>) linker.requestBinding("com.talbetec.kundenfibel.auth.AuthenticationHandlerFactory", LibraryActivity.class);
		_authProgressDialogFactory = (Binding<AuthProgressDialogFactory>) linker.requestBinding("com.talbetec.kundenfibel.auth.AuthProgressDialogFactory", LibraryActivity.class);
		_networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.talbetec.kundenfibel.utils.NetworkUtils", LibraryActivity.class);
		_settingsService = (Binding<SettingsService>) linker.requestBinding("com.talbetec.kundenfibel.configuration.SettingsService", LibraryActivity.class);
		_assetUtils = (Binding<AssetUtils>) linker.requestBinding("com.talbetec.kundenfibel.utils.AssetUtils", LibraryActivity.class);
		supertype = (Binding<PurchasingActivity>) linker.requestBinding("members/com.talbetec.kundenfibel.purchasing.PurchasingActivity", LibraryActivity.class, false, true);
	}

	/**
	 * Return dependencies of {@link LibraryActivity}.
	 *
	 * @param getBindings The binding set to which the {@linkplain Binding} binding self-shall be added.
	 * @param getMembersBindings The binding set to which the {@linkplain MembersInjector} binding self-shall be added.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> getMembersBindings) {
		// All dependencies go into the members set and none into getBindings, because
		// LibraryActivity receives them through fields rather than constructor arguments. The
		// supertype binding is included so the superclass's dependencies are validated as well.
		getMembersBindings.add(_deviceUtils);
		getMembersBindings.add(_libraryModel);
		getMembersBindings.add(_externalIntentHandler);
		getMembersBindings.add(_authenticationHandlerFactory);
		getMembersBindings.add(_authProgressDialogFactory);
		getMembersBindings.add(_networkUtils);
		getMembersBindings.add(_settingsService);
		getMembersBindings.add(_assetUtils);
		getMembersBindings.add(supertype);
	}

	/**
	 * Creates a new LibraryActivity and injects its members.
	 *
	 * @return A new LibraryActivity.
	 */
	@Override
	public LibraryActivity get() {
		// The LibraryActivity constructor itself injects from the application graph, and
		// injectMembers then assigns the fields again from these bindings.
		LibraryActivity result = new LibraryActivity();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects the fields of an existing LibraryActivity instance.
	 *
	 * @param object An existing LibraryActivity instance.
	 */
	@Override
	public void injectMembers(LibraryActivity object) {
		// The class's own fields are assigned first, and the inherited PurchasingActivity fields
		// last, through the supertype binding.
		object._deviceUtils = _deviceUtils.get();
		object._libraryModel = _libraryModel.get();
		object._externalIntentHandler = _externalIntentHandler.get();
		object._authenticationHandlerFactory = _authenticationHandlerFactory.get();
		object._authProgressDialogFactory = _authProgressDialogFactory.get();
		object._networkUtils = _networkUtils.get();
		object._settingsService = _settingsService.get();
		object._assetUtils = _assetUtils.get();
		supertype.injectMembers(object);
	}
}
