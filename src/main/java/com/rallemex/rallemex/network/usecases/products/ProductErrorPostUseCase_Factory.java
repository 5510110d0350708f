/*
 * Produces ProductErrorPostUseCase instances. The factory keeps a CSApi provider and an ApiHandler
 * provider and, on every get(), resolves both and passes them through newInstance to the
 * constructor.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductErrorPostUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ProductErrorPostUseCase_Factory(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ProductErrorPostUseCase_Factory create(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new ProductErrorPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Bypasses the providers for callers that already hold both dependencies; get() uses this same
   * path, so both routes construct the use case identically.
   */
  public static ProductErrorPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ProductErrorPostUseCase(csApi, apiHandler);
  }

  @Override
  public ProductErrorPostUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
