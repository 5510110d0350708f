/*
 * Builds ActiveOrderUseCase instances lazily: nothing is fetched until get(), which asks both
 * stored providers for their current values and passes them to the constructor.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ActiveOrderUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public ActiveOrderUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    // Neither provider is checked here; a null one is kept and only surfaces as a
    // NullPointerException when get() runs.
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ActiveOrderUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static ActiveOrderUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new ActiveOrderUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ActiveOrderUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ActiveOrderUseCase(csApi, apiHandler);
  }
}
