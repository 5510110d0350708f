/*
 * Builds GetOrderCancelUseCase objects from two dependencies, a CSApi and an ApiHandler, each held
 * as a provider rather than as a value.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class GetOrderCancelUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public GetOrderCancelUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Each call asks both providers again, CSApi first and then ApiHandler, and passes the cast
   * results to newInstance, so every call yields a new use case. If a provider returns another
   * type, the cast throws ClassCastException.
   */
  @Override
  public GetOrderCancelUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static GetOrderCancelUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new GetOrderCancelUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static GetOrderCancelUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new GetOrderCancelUseCase(csApi, apiHandler);
  }
}
