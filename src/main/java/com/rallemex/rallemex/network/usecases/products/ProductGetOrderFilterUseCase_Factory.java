/*
 * Creates ProductGetOrderFilterUseCase objects from a CSApi provider and an ApiHandler provider.
 * create and the constructor only store the providers, and each get() resolves both and returns a
 * new use case.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductGetOrderFilterUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ProductGetOrderFilterUseCase_Factory(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ProductGetOrderFilterUseCase_Factory create(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new ProductGetOrderFilterUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ProductGetOrderFilterUseCase newInstance(
      CSApi csApi, ApiHandler apiHandler) {
    return new ProductGetOrderFilterUseCase(csApi, apiHandler);
  }

  /**
   * A provider that throws here propagates out of get() unchanged, and no use case is built for
   * that call.
   */
  @Override
  public ProductGetOrderFilterUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
