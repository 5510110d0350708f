/*
 * Supplies ProductSameDayAlternateProductsGetUseCase instances. The constructor and the static
 * create method keep a CSApi provider and an ApiHandler provider. get reads both and passes them
 * to newInstance, which can also be called alone when the dependencies are already in hand.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductSameDayAlternateProductsGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ProductSameDayAlternateProductsGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ProductSameDayAlternateProductsGetUseCase_Factory create(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new ProductSameDayAlternateProductsGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Passes its arguments by position, CSApi first and then ApiHandler, the same order the use case
   * constructor takes them in.
   */
  public static ProductSameDayAlternateProductsGetUseCase newInstance(CSApi csApi,
      ApiHandler apiHandler) {
    return new ProductSameDayAlternateProductsGetUseCase(csApi, apiHandler);
  }

  @Override
  public ProductSameDayAlternateProductsGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
