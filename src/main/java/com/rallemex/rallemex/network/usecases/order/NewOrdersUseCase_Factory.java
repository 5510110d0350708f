/*
 * Supplies NewOrdersUseCase objects, each built through newInstance from the CSApi its single
 * provider returns when get() is called.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;

import unnamed.Provider;

public final class NewOrdersUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  public NewOrdersUseCase_Factory(Provider csApiProvider) {
    this.csApiProvider = csApiProvider;
  }

  @Override
  public NewOrdersUseCase get() {
    // Unlike most factories here, no ApiHandler is fetched; only the one provider is consulted.
    return newInstance((CSApi) csApiProvider.get());
  }

  public static NewOrdersUseCase_Factory create(Provider csApiProvider) {
    return new NewOrdersUseCase_Factory(csApiProvider);
  }

  public static NewOrdersUseCase newInstance(CSApi csApi) {
    return new NewOrdersUseCase(csApi);
  }
}
