/*
 * Builds the LibraryApi singleton for the dependency graph. attach resolves a LibraryModel binding
 * for the constructor and a members-only binding for FolioApiService. get constructs LibraryApi
 * with the model, then injects the fields declared in FolioApiService through that supertype
 * binding. The model is reported as a get dependency and the supertype as a members dependency.
 */
package com.talbetec.kundenfibel.jsapi;

import com.talbetec.kundenfibel.library.model.LibraryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LibraryApi$$InjectAdapter extends Binding<LibraryApi>
    implements Provider<LibraryApi>, MembersInjector<LibraryApi> {
  private Binding<LibraryModel> libraryModel;
  private Binding<FolioApiService> supertype;

  public LibraryApi$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the @Singleton annotation on
    // LibraryApi, so every requester receives one shared instance.
    super("com.talbetec.kundenfibel.jsapi.LibraryApi", "members/com.talbetec.kundenfibel.jsapi.LibraryApi", true, LibraryApi.class);
  }

  @Override
  public void attach(Linker linker) {
    libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.talbetec.kundenfibel.library.model.LibraryModel", LibraryApi.class);
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.talbetec.kundenfibel.jsapi.FolioApiService", LibraryApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(libraryModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LibraryApi get() {
    // Construction happens before member injection, so FolioApiService fields are not yet set
    // while the LibraryApi constructor runs.
    LibraryApi result = new LibraryApi(libraryModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LibraryApi object) {
    supertype.injectMembers(object);
  }

}
