/*
 * Supplies DirectEntitlementParser instances to the Dagger object graph. get calls the no-argument
 * constructor, then injectMembers hands the new object to the BaseXmlParser members binding, so
 * any fields injected by that base class get filled. attach must run before get or injectMembers,
 * because it sets the supertype field that both use.
 */
package com.talbetec.kundenfibel.entitlement;

import com.talbetec.kundenfibel.utils.BaseXmlParser;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code final} class that delegates to the {@link DirectEntitlementParser} constructor,
 * and injects state into the constructed instance.
 *
 */
public final class DirectEntitlementParser$$InjectAdapter extends Binding<DirectEntitlementParser>
        implements MembersInjector<DirectEntitlementParser>, Provider<DirectEntitlementParser> {
    private Binding<BaseXmlParser> supertype;

    public DirectEntitlementParser$$InjectAdapter() {
        super("com.talbetec.kundenfibel.entitlement.DirectEntitlementParser", "members/com.talbetec.kundenfibel.entitlement.DirectEntitlementParser", true, DirectEntitlementParser.class);
    }

    @Override
    public void attach(Linker linker) {
        supertype = (Binding<BaseXmlParser>)linker.requestBinding("members/com.talbetec.kundenfibel.utils.BaseXmlParser", DirectEntitlementParser.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only a members dependency is reported; the constructor takes no arguments, so nothing
        // goes into getBindings.
        injectMembersBindings.add(supertype);
    }

    @Override
    public DirectEntitlementParser get() {
        DirectEntitlementParser result = new DirectEntitlementParser();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DirectEntitlementParser object) {
        supertype.injectMembers(object);
    }

}
