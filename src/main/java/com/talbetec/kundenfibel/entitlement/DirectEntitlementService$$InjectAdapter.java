/*
 * Builds DirectEntitlementService instances for the Dagger object graph through constructor
 * injection. attach looks up one binding per constructor parameter, keyed by the type's fully
 * qualified name. getDependencies reports all five as get-time dependencies. get resolves each one
 * and passes them in the constructor's order: signal factory, HTTP utilities, settings, device
 * utilities, then the parser. attach must run before get, which reads the fields attach sets.
 */
package com.talbetec.kundenfibel.entitlement;

import com.talbetec.kundenfibel.configuration.SettingsService;
import com.talbetec.kundenfibel.signal.SignalFactory;
import com.talbetec.kundenfibel.utils.DeviceUtils;
import com.talbetec.kundenfibel.utils.HttpUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code final} class that delegates to the {@link DirectEntitlementService} constructor.
 *
 */
public final class DirectEntitlementService$$InjectAdapter extends Binding<DirectEntitlementService>
        implements Provider<DirectEntitlementService> {
    private Binding<SignalFactory> signalFactory;
    private Binding<HttpUtils> httpUtils;
    private Binding<SettingsService> settingsService;
    private Binding<DeviceUtils> deviceUtils;
    private Binding<DirectEntitlementParser> xmlParser;

    public DirectEntitlementService$$InjectAdapter() {
        // The trailing true marks the binding as a singleton, matching @Singleton on the service,
        // so the graph keeps one shared instance.
        super("com.talbetec.kundenfibel.entitlement.DirectEntitlementService", "members/com.talbetec.kundenfibel.entitlement.DirectEntitlementService", true, DirectEntitlementService.class);
    }

    @Override
    public void attach(Linker linker) {
        signalFactory = (Binding<SignalFactory>)linker.requestBinding("com.talbetec.kundenfibel.signal.SignalFactory", DirectEntitlementService.class);
        httpUtils = (Binding<HttpUtils>)linker.requestBinding("com.talbetec.kundenfibel.utils.HttpUtils", DirectEntitlementService.class);
        settingsService = (Binding<SettingsService>)linker.requestBinding("com.talbetec.kundenfibel.configuration.SettingsService", DirectEntitlementService.class);
        deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.talbetec.kundenfibel.utils.DeviceUtils", DirectEntitlementService.class);
        xmlParser = (Binding<DirectEntitlementParser>)linker.requestBinding("com.talbetec.kundenfibel.entitlement.DirectEntitlementParser", DirectEntitlementService.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Nothing goes into injectMembersBindings, because the service receives everything through
        // its constructor and has no injected fields.
        getBindings.add(signalFactory);
        getBindings.add(httpUtils);
        getBindings.add(settingsService);
        getBindings.add(deviceUtils);
        getBindings.add(xmlParser);
    }

    @Override
    public DirectEntitlementService get() {
        return new DirectEntitlementService(signalFactory.get(), httpUtils.get(), settingsService.get(), deviceUtils.get(), xmlParser.get());
    }

}
