/*
 * Builds the ReadingApi singleton for the dependency graph. attach resolves a FolioViewModel
 * binding for the constructor and a members-only binding for FolioApiService. get constructs
 * ReadingApi with the view model, then injects the fields declared in FolioApiService through that
 * supertype binding.
 */
package com.talbetec.kundenfibel.jsapi;

import com.talbetec.kundenfibel.folioview.model.FolioViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi>
    implements Provider<ReadingApi>, MembersInjector<ReadingApi> {
  private Binding<FolioViewModel> folioViewModel;
  private Binding<FolioApiService> supertype;

  public ReadingApi$$InjectAdapter() {
    super("com.talbetec.kundenfibel.jsapi.ReadingApi", "members/com.talbetec.kundenfibel.jsapi.ReadingApi", true, ReadingApi.class);
  }

  @Override
  public void attach(Linker linker) {
    folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.talbetec.kundenfibel.folioview.model.FolioViewModel", ReadingApi.class);
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.talbetec.kundenfibel.jsapi.FolioApiService", ReadingApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(folioViewModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReadingApi get() {
    // Construction happens before member injection, so FolioApiService fields are not yet set
    // while the ReadingApi constructor runs.
    ReadingApi result = new ReadingApi(folioViewModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReadingApi object) {
    supertype.injectMembers(object);
  }

}
