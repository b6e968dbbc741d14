/*
 * Injects the ThreadUtils dependency into the _threadUtils field of an existing JsApiMediator. It
 * never constructs one. attach resolves the ThreadUtils binding, getDependencies reports it as a
 * members dependency, and injectMembers copies the bound instance into the field.
 */
package com.talbetec.kundenfibel.jsapi;

import com.talbetec.kundenfibel.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class JsApiMediator$$InjectAdapter extends Binding<JsApiMediator>
    implements MembersInjector<JsApiMediator> {
  private Binding<ThreadUtils> _threadUtils;

  public JsApiMediator$$InjectAdapter() {
    // A null provide key and a false singleton flag make this a members-only binding that the
    // graph can apply to a mediator built elsewhere.
    super(null, "members/com.talbetec.kundenfibel.jsapi.JsApiMediator", false, JsApiMediator.class);
  }

  @Override
  public void attach(Linker linker) {
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.talbetec.kundenfibel.utils.concurrent.ThreadUtils", JsApiMediator.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_threadUtils);
  }

  @Override
  public void injectMembers(JsApiMediator object) {
    object._threadUtils = _threadUtils.get();
  }

}
