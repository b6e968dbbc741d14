/*
 * Fills the eight service fields of an existing LibraryApiMediator, then the fields it inherits
 * from JsApiMediator; it never constructs the mediator. attach requests one binding per service
 * type plus a members-only binding for JsApiMediator. getDependencies reports all nine as members
 * dependencies. injectMembers assigns each service from its binding, then delegates to the
 * supertype binding, which sets _threadUtils.
 */
package com.talbetec.kundenfibel.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LibraryApiMediator$$InjectAdapter extends Binding<LibraryApiMediator>
    implements MembersInjector<LibraryApiMediator> {
  private Binding<AuthenticationApi> _authenticationApi;
  private Binding<LibraryApi> _libraryApi;
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<SettingsApi> _settingsApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<JsApiMediator> supertype;

  public LibraryApiMediator$$InjectAdapter() {
    // The null provide key means the graph offers no way to create a LibraryApiMediator, whose
    // constructor needs a WebView; only its members can be injected.
    super(null, "members/com.talbetec.kundenfibel.jsapi.LibraryApiMediator", false, LibraryApiMediator.class);
  }

  @Override
  public void attach(Linker linker) {
    _authenticationApi = (Binding<AuthenticationApi>) linker.requestBinding("com.talbetec.kundenfibel.jsapi.AuthenticationApi", LibraryApiMediator.class);
    _libraryApi = (Binding<LibraryApi>) linker.requestBinding("com.talbetec.kundenfibel.jsapi.LibraryApi", LibraryApiMediator.class);
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("com.talbetec.kundenfibel.jsapi.TransactionApi", LibraryApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("com.talbetec.kundenfibel.jsapi.DialogApi", LibraryApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.talbetec.kundenfibel.jsapi.DeviceApi", LibraryApiMediator.class);
    _settingsApi = (Binding<SettingsApi>) linker.requestBinding("com.talbetec.kundenfibel.jsapi.SettingsApi", LibraryApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("com.talbetec.kundenfibel.jsapi.ConfigurationApi", LibraryApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("com.talbetec.kundenfibel.jsapi.AnalyticsApi", LibraryApiMediator.class);
    // The members-only key for JsApiMediator lets injectMembers fill the inherited _threadUtils
    // field through the superclass's own binding.
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/com.talbetec.kundenfibel.jsapi.JsApiMediator", LibraryApiMediator.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_authenticationApi);
    injectMembersBindings.add(_libraryApi);
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_settingsApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(LibraryApiMediator object) {
    // Each service comes from its binding. A @Singleton service such as LibraryApi is therefore
    // the same instance in every mediator, which is why JsApiService keeps a set of mediators
    // rather than one.
    object._authenticationApi = _authenticationApi.get();
    object._libraryApi = _libraryApi.get();
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._settingsApi = _settingsApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    supertype.injectMembers(object);
  }

}
