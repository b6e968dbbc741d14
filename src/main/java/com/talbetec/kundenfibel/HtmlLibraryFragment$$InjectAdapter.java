package com.talbetec.kundenfibel;

import com.talbetec.kundenfibel.analytics.TrackerServiceUtils;
import com.talbetec.kundenfibel.configuration.SettingsService;
import com.talbetec.kundenfibel.utils.PreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger injection adapter for the {@link HtmlLibraryFragment} class.
 */
public final class HtmlLibraryFragment$$InjectAdapter extends Binding<HtmlLibraryFragment> implements MembersInjector<HtmlLibraryFragment>, Provider<HtmlLibraryFragment> {
	/**
	 * Bindings stay unset until attach runs; get or injectMembers before attach would fail on
	 * null.
	 */
	private Binding<PreferencesService> _preferencesService;
	private Binding<SettingsService> _settingsService;
	private Binding<TrackerServiceUtils> _trackerServiceUtils;

	/**
	 * Instantiates a new injector face for the {@link HtmlLibraryFragment} class.
	 */
	public HtmlLibraryFragment$$InjectAdapter() {
		// The second key is the members-injection key; the false flag marks the type as not a
		// singleton.
		super("com.talbetec.kundenfibel.HtmlLibraryFragment", "members/com.talbetec.kundenfibel.HtmlLibraryFragment", false, HtmlLibraryFragment.class);
	}

	/**
	 * Attach dependency bindings.
	 *
	 * @param linker The Dagger linker.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		_preferencesService = (Binding<PreferencesService>) linker.requestBinding("com.talbetec.kundenfibel.utils.PreferencesService", HtmlLibraryFragment.class);
		_settingsService = (Binding<SettingsService>) linker.requestBinding("com.talbetec.kundenfibel.configuration.SettingsService", HtmlLibraryFragment.class);
		_trackerServiceUtils = (Binding<TrackerServiceUtils>) linker.requestBinding("com.talbetec.kundenfibel.analytics.TrackerServiceUtils", HtmlLibraryFragment.class);
	}

	/**
	 * Return dependencies of {@link HtmlLibraryFragment}.
	 *
	 * @param getBindings The binding set to which the {@linkplain Binding} binding self-shall be added.
	 * @param getMembersBindings The binding set to which the {@linkplain MembersInjector} binding self-shall be added.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> getMembersBindings) {
		// All three are members bindings, because the fragment receives them through fields, not a
		// constructor.
		getMembersBindings.add(_preferencesService);
		getMembersBindings.add(_settingsService);
		getMembersBindings.add(_trackerServiceUtils);
	}

	/**
	 * Creates a new HtmlLibraryFragment and injects its members.
	 *
	 * @return A new HtmlLibraryFragment.
	 */
	@Override
	public HtmlLibraryFragment get() {
		// The constructor already injects from the application graph, so these fields are assigned
		// twice.
		HtmlLibraryFragment result = new HtmlLibraryFragment();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects the fields of an existing HtmlLibraryFragment instance.
	 *
	 * @param object An existing HtmlLibraryFragment instance.
	 */
	@Override
	public void injectMembers(HtmlLibraryFragment object) {
		// Each get is resolved at call time, so scoping is decided by the bound provider, not by
		// this adapter.
		object._preferencesService = _preferencesService.get();
		object._settingsService = _settingsService.get();
		object._trackerServiceUtils = _trackerServiceUtils.get();
	}
}
