/*
 * Supplies ProductAvailablePostUseCase objects for injection. It keeps a CSApi provider and an
 * ApiHandler provider and, on each get(), resolves both and constructs a new use case through
 * newInstance.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductAvailablePostUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ProductAvailablePostUseCase_Factory(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ProductAvailablePostUseCase_Factory create(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new ProductAvailablePostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ProductAvailablePostUseCase newInstance(
      CSApi csApi, ApiHandler apiHandler) {
    return new ProductAvailablePostUseCase(csApi, apiHandler);
  }

  /**
   * Java evaluates the arguments left to right, so CSApi is drawn first, then ApiHandler, matching
   * the constructor's parameter order.
   */
  @Override
  public ProductAvailablePostUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
