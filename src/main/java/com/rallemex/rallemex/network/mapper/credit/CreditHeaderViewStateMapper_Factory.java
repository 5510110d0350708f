/*
 * Provider that builds a new CreditHeaderViewStateMapper on each get() and needs no dependencies.
 * create() hands out one shared factory kept in a holder class.
 */
package com.rallemex.rallemex.network.mapper.credit;

import unnamed.Provider;

public final class CreditHeaderViewStateMapper_Factory implements Provider {
  @Override
  public CreditHeaderViewStateMapper get() {
    return newInstance();
  }

  /**
   * The holder class is initialized on first access, so class-loading rules create the shared
   * factory once.
   */
  public static CreditHeaderViewStateMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreditHeaderViewStateMapper newInstance() {
    return new CreditHeaderViewStateMapper();
  }

  public static final class InstanceHolder {
    static final CreditHeaderViewStateMapper_Factory INSTANCE = new CreditHeaderViewStateMapper_Factory();

    private InstanceHolder() {}
  }
}
