/*
 * Supplies LibraryViewModel instances to the dependency graph and fills their injected fields. The
 * linker calls attach first, which looks up one binding for each constructor argument and one for
 * each injected field. getDependencies then reports these bindings, split into those needed to
 * construct the object and those needed to inject its members. get builds the object from the two
 * constructor bindings and then runs injectMembers. attach must run before get or injectMembers,
 * because the binding fields stay null until then.
 */
package com.talbetec.kundenfibel.library.model;

import com.talbetec.kundenfibel.configuration.SettingsService;
import com.talbetec.kundenfibel.library.operation.OperationManager;
import com.talbetec.kundenfibel.signal.SignalFactory;
import com.talbetec.kundenfibel.utils.RenditionUtils;
import com.talbetec.kundenfibel.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to instantiate the LibraryViewModel and inject its
 * dependencies.
 *
 */
public final class LibraryViewModel$$InjectAdapter extends Binding<LibraryViewModel>
        implements MembersInjector<LibraryViewModel>, Provider<LibraryViewModel>
{
    private Binding<SignalFactory> parameter_signalFactory;
    private Binding<LibraryModel> parameter_libraryModel;
    private Binding<LibraryModel> field__libraryModel;
    private Binding<BackgroundExecutor> field__executor;
    private Binding<RenditionUtils> field__renditionUtils;
    private Binding<SettingsService> field__settingsService;
    private Binding<OperationManager> field__operationManager;

    public LibraryViewModel$$InjectAdapter()
    {
        // The first key serves get and the members/ key serves injectMembers. The true flag marks
        // the binding as a singleton, matching the @Singleton annotation on LibraryViewModel.
        super("com.talbetec.kundenfibel.library.model.LibraryViewModel", "members/com.talbetec.kundenfibel.library.model.LibraryViewModel", true, LibraryViewModel.class);
    }

    @Override
    public void attach(Linker linker)
    {
        parameter_signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.talbetec.kundenfibel.signal.SignalFactory", LibraryViewModel.class);
        parameter_libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.talbetec.kundenfibel.library.model.LibraryModel", LibraryViewModel.class);
        field__libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.talbetec.kundenfibel.library.model.LibraryModel", LibraryViewModel.class);
        field__executor = (Binding<BackgroundExecutor>) linker.requestBinding("com.talbetec.kundenfibel.utils.concurrent.BackgroundExecutor", LibraryViewModel.class);
        field__renditionUtils = (Binding<RenditionUtils>) linker.requestBinding("com.talbetec.kundenfibel.utils.RenditionUtils", LibraryViewModel.class);
        field__settingsService = (Binding<SettingsService>) linker.requestBinding("com.talbetec.kundenfibel.configuration.SettingsService", LibraryViewModel.class);
        field__operationManager = (Binding<OperationManager>) linker.requestBinding("com.talbetec.kundenfibel.library.operation.OperationManager", LibraryViewModel.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // Constructor bindings go into getBindings and field bindings go into
        // injectMembersBindings, so the linker can resolve each set for its own use.
        getBindings.add(parameter_signalFactory);
        getBindings.add(parameter_libraryModel);
        injectMembersBindings.add(field__libraryModel);
        injectMembersBindings.add(field__executor);
        injectMembersBindings.add(field__renditionUtils);
        injectMembersBindings.add(field__settingsService);
        injectMembersBindings.add(field__operationManager);
    }

    @Override
    public LibraryViewModel get()
    {
        // The constructor runs first, and the values that injectMembers assigns afterwards replace
        // whatever the constructor's own graph injection put into the fields.
        LibraryViewModel result = new LibraryViewModel(parameter_signalFactory.get(), parameter_libraryModel.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LibraryViewModel object)
    {
        // Direct assignment works because these fields are package-private and this class is in
        // the same package.
        object._libraryModel = field__libraryModel.get();
        object._executor = field__executor.get();
        object._renditionUtils = field__renditionUtils.get();
        object._settingsService = field__settingsService.get();
        object._operationManager = field__operationManager.get();
    }
}
