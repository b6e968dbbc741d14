/*
 * Fills the injected fields of an ArticleParse that has already been constructed. It then passes
 * the object to the Operation members binding so the superclass fields are filled too. attach
 * looks up five field bindings plus that Operation binding, and getDependencies reports all six as
 * member-injection needs. No provider key is given, so this binding cannot create ArticleParse
 * objects: callers construct them and then inject them.
 */
package com.talbetec.kundenfibel.library.operation;

import com.talbetec.kundenfibel.foliomodel.parser.FolioXmlReader;
import com.talbetec.kundenfibel.logging.LoggingService;
import com.talbetec.kundenfibel.persistence.PersistenceManager;
import com.talbetec.kundenfibel.utils.FileUtils;
import com.talbetec.kundenfibel.utils.factories.StreamFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding to inject the dependencies of the
 * ArticleParse operation.
 *
 */
public final class ArticleParse$$InjectAdapter extends Binding<ArticleParse> implements MembersInjector<ArticleParse>
{
    private Binding<FolioXmlReader> _folioXmlReader;
    private Binding<StreamFactory> _streamFactory;
    private Binding<FileUtils> _fileUtils;
    private Binding<PersistenceManager> _persistenceManager;
    private Binding<LoggingService> _loggingService;
    private Binding<Operation> supertype;

    public ArticleParse$$InjectAdapter()
    {
        // The null first key means there is no provider, and false marks the binding as not a
        // singleton.
        super(null, "members/com.talbetec.kundenfibel.library.operation.ArticleParse", false, ArticleParse.class);
    }

    @Override
    public void attach(Linker linker)
    {
        _folioXmlReader = (Binding<FolioXmlReader>) linker.requestBinding("com.talbetec.kundenfibel.foliomodel.parser.FolioXmlReader", ArticleParse.class);
        _streamFactory = (Binding<StreamFactory>) linker.requestBinding("com.talbetec.kundenfibel.utils.factories.StreamFactory", ArticleParse.class);
        _fileUtils = (Binding<FileUtils>) linker.requestBinding("com.talbetec.kundenfibel.utils.FileUtils", ArticleParse.class);
        _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("com.talbetec.kundenfibel.persistence.PersistenceManager", ArticleParse.class);
        _loggingService = (Binding<LoggingService>) linker.requestBinding("com.talbetec.kundenfibel.logging.LoggingService", ArticleParse.class);
        // The members/ key asks only for Operation's field injection, not for a way to construct
        // an Operation.
        supertype = (Binding<Operation>) linker.requestBinding("members/com.talbetec.kundenfibel.library.operation.Operation", ArticleParse.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(_folioXmlReader);
        injectMembersBindings.add(_streamFactory);
        injectMembersBindings.add(_fileUtils);
        injectMembersBindings.add(_persistenceManager);
        injectMembersBindings.add(_loggingService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(ArticleParse object)
    {
        object._folioXmlReader = _folioXmlReader.get();
        object._streamFactory = _streamFactory.get();
        object._fileUtils = _fileUtils.get();
        object._persistenceManager = _persistenceManager.get();
        object._loggingService = _loggingService.get();
        // Superclass fields are injected last, after this class's own five.
        supertype.injectMembers(object);
    }
}
