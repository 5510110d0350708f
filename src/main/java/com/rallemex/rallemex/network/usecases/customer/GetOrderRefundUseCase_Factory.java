/*
 * Supplies GetOrderRefundUseCase instances built from a CSApi and an ApiHandler, each obtained
 * through its own provider at request time.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class GetOrderRefundUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public GetOrderRefundUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * The providers are read on every call, not at construction, so the use case gets whatever those
   * providers return at that moment. The casts throw ClassCastException if a provider yields the
   * wrong type.
   */
  @Override
  public GetOrderRefundUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static GetOrderRefundUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new GetOrderRefundUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static GetOrderRefundUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new GetOrderRefundUseCase(csApi, apiHandler);
  }
}
