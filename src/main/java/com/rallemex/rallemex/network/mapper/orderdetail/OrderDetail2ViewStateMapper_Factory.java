/*
 * Provider that builds an OrderDetail2ViewStateMapper from an AppBehaviour pulled from a wrapped
 * provider. Each get() asks that provider again and returns a new mapper. create() makes a new
 * factory on every call.
 */
package com.rallemex.rallemex.network.mapper.orderdetail;

import com.rallemex.rallemex.network.AppBehaviour;

import unnamed.Provider;

public final class OrderDetail2ViewStateMapper_Factory implements Provider {
  private final Provider appBehaviourProvider;

  public OrderDetail2ViewStateMapper_Factory(Provider appBehaviourProvider) {
    this.appBehaviourProvider = appBehaviourProvider;
  }

  @Override
  public OrderDetail2ViewStateMapper get() {
    // The provider's raw result is cast to AppBehaviour, so a provider of another type fails here
    // with ClassCastException.
    return newInstance((AppBehaviour) appBehaviourProvider.get());
  }

  public static OrderDetail2ViewStateMapper_Factory create(Provider appBehaviourProvider) {
    return new OrderDetail2ViewStateMapper_Factory(appBehaviourProvider);
  }

  public static OrderDetail2ViewStateMapper newInstance(AppBehaviour appBehaviour) {
    return new OrderDetail2ViewStateMapper(appBehaviour);
  }
}
