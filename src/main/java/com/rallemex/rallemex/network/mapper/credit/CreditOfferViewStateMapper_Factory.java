/*
 * Provider with no inputs that returns a fresh CreditOfferViewStateMapper from every get().
 */
package com.rallemex.rallemex.network.mapper.credit;

import unnamed.Provider;

public final class CreditOfferViewStateMapper_Factory implements Provider {
  @Override
  public CreditOfferViewStateMapper get() {
    return newInstance();
  }

  /**
   * Returns the same factory on every call; the nested holder creates it lazily when it is first
   * touched.
   */
  public static CreditOfferViewStateMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreditOfferViewStateMapper newInstance() {
    return new CreditOfferViewStateMapper();
  }

  public static final class InstanceHolder {
    static final CreditOfferViewStateMapper_Factory INSTANCE = new CreditOfferViewStateMapper_Factory();

    private InstanceHolder() {}
  }
}
