/*
 * Creates ReserveOrderUseCase objects. create stores the CSApi and ApiHandler providers, and get()
 * resolves both on each call and builds a new use case through newInstance.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ReserveOrderUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ReserveOrderUseCase_Factory(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ReserveOrderUseCase_Factory create(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new ReserveOrderUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ReserveOrderUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ReserveOrderUseCase(csApi, apiHandler);
  }

  /**
   * Each call constructs a new ReserveOrderUseCase, and the providers decide whether its CSApi and
   * ApiHandler are shared across calls.
   */
  @Override
  public ReserveOrderUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
