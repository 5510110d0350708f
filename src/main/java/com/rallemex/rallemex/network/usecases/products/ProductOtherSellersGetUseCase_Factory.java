/*
 * Supplies ProductOtherSellersGetUseCase objects. create or the constructor stores a CSApi
 * provider and an ApiHandler provider, and each get() resolves both and constructs a new use case
 * via newInstance.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductOtherSellersGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ProductOtherSellersGetUseCase_Factory(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ProductOtherSellersGetUseCase_Factory create(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new ProductOtherSellersGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Direct builder for callers with resolved dependencies; get() delegates here, so a constructor
   * change is made in this one method.
   */
  public static ProductOtherSellersGetUseCase newInstance(CSApi csApi,
      ApiHandler apiHandler) {
    return new ProductOtherSellersGetUseCase(csApi, apiHandler);
  }

  @Override
  public ProductOtherSellersGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
