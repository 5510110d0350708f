/*
 * Produces ProductListingConditionalDiscountUseCase instances from an ApiHandler provider and a
 * CSApi provider, in that order throughout, like ProductDetailConditionalDiscountUseCase_Factory.
 * get() resolves both on every call and builds a new use case through newInstance.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductListingConditionalDiscountUseCase_Factory implements Provider {
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<CSApi> csApiProvider;

  public ProductListingConditionalDiscountUseCase_Factory(
      Provider<ApiHandler> apiHandlerProvider, Provider<CSApi> csApiProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.csApiProvider = csApiProvider;
  }

  public static ProductListingConditionalDiscountUseCase_Factory create(
      Provider<ApiHandler> apiHandlerProvider, Provider<CSApi> csApiProvider) {
    return new ProductListingConditionalDiscountUseCase_Factory(apiHandlerProvider,
        csApiProvider);
  }

  public static ProductListingConditionalDiscountUseCase newInstance(
      ApiHandler apiHandler, CSApi csApi) {
    return new ProductListingConditionalDiscountUseCase(apiHandler, csApi);
  }

  /**
   * Each call returns a separate instance; the providers decide whether the ApiHandler and CSApi
   * are shared across instances.
   */
  @Override
  public ProductListingConditionalDiscountUseCase get() {
    return newInstance(apiHandlerProvider.get(), csApiProvider.get());
  }
}
