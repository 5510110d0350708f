/*
 * Supplies OrderHeaderUseCase objects, each built from the CSApi that the one stored provider
 * returns when get() is called.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;

import unnamed.Provider;

public final class OrderHeaderUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  public OrderHeaderUseCase_Factory(Provider csApiProvider) {
    this.csApiProvider = csApiProvider;
  }

  @Override
  public OrderHeaderUseCase get() {
    // A fresh use case per call; the CSApi given to it is whatever the provider returns this time.
    return newInstance((CSApi) csApiProvider.get());
  }

  public static OrderHeaderUseCase_Factory create(Provider csApiProvider) {
    return new OrderHeaderUseCase_Factory(csApiProvider);
  }

  public static OrderHeaderUseCase newInstance(CSApi csApi) {
    return new OrderHeaderUseCase(csApi);
  }
}
