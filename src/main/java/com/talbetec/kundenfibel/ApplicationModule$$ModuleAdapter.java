package com.talbetec.kundenfibel;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

/**
 * A manager of modules and provides adapters allowing for proper linking and
 * instance provision of types served by {@code @dagger.Provides} methods.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Keep in step with the injects list on ApplicationModule. Each key is "members/" plus a class's
   * full name, and only the classes named here can be injected through the graph.
   */
  private static final String[] INJECTS = {
    "members/com.talbetec.kundenfibel.LibraryActivity",
    "members/com.talbetec.kundenfibel.HtmlLibraryFragment",
    "members/com.talbetec.kundenfibel.NativeLibraryFragment",
    "members/com.talbetec.kundenfibel.jsapi.LibraryApiMediator",
    "members/com.talbetec.kundenfibel.jsapi.ReadingApi",
    "members/com.talbetec.kundenfibel.folioview.model.FolioViewModel",
    "members/com.talbetec.kundenfibel.library.model.LibraryModel",
    "members/com.talbetec.kundenfibel.library.model.LibraryViewModel",
    "members/com.talbetec.kundenfibel.library.operation.OperationManager",
    "members/com.talbetec.kundenfibel.persistence.PersistenceManager",
    "members/com.talbetec.kundenfibel.persistence.UpgradeHelper",
    "members/com.talbetec.kundenfibel.library.operation.SignIn",
    "members/com.talbetec.kundenfibel.library.operation.SignOut",
    "members/com.talbetec.kundenfibel.library.operation.LibraryUpdate",
    "members/com.talbetec.kundenfibel.library.operation.ArticleParse",
    "members/com.talbetec.kundenfibel.library.operation.FolioDownload",
    "members/com.talbetec.kundenfibel.library.operation.SectionDownload",
    "members/com.talbetec.kundenfibel.library.operation.FolioUpdate",
    "members/com.talbetec.kundenfibel.library.operation.SectionUpdate",
    "members/com.talbetec.kundenfibel.library.operation.FolioArchive",
  };

  /**
   * Nothing is injected into static fields.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };

  /**
   * No other modules are pulled in.
   */
  private static final Class<?>[] INCLUDES = { };

  public ApplicationModule$$ModuleAdapter() {
    // The module is declared complete and not a library. Under Dagger's rules, every dependency
    // must then be met inside this graph, and unused bindings are reported.
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public ApplicationModule newModule() {
    // ApplicationModule has only a constructor that takes the application, so the graph must be
    // given a ready instance.
    throw new UnsupportedOperationException("No no-args constructor on ApplicationModule");
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getBindings(BindingsGroup bindings, ApplicationModule module) {
    // Context is served under the key "android.content.Context". This must equal the key passed in
    // the binding's constructor.
    bindings.contributeProvidesBinding("android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
  }

  /**
   * A {@code Binding<Context>} implementation which satisfies
   * Dagger's infrastructure requirements including:
   *
   * Being a {@code Provider<Context>} and handling creation and
   * preparation of object instances.
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> {
    private final ApplicationModule module;

    public ProvideApplicationContextProvidesAdapter(ApplicationModule module) {
      // IS_SINGLETON matches the @Singleton on provideApplicationContext, so one Context is served
      // per graph.
      super("android.content.Context", IS_SINGLETON, "com.talbetec.kundenfibel.ApplicationModule", "provideApplicationContext");
      this.module = module;
      setLibrary(false);
    }

    /**
     * Returns the fully provisioned instance satisfying the contract for
     * {@code Provider<Context>}.
     */
    @Override
    public Context get() {
      return module.provideApplicationContext();
    }
  }
}
