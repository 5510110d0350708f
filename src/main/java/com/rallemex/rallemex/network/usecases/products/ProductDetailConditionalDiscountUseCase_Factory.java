/*
 * Produces ProductDetailConditionalDiscountUseCase instances from an ApiHandler provider and a
 * CSApi provider, taken in that order by the constructor, create and newInstance alike. get()
 * resolves both each time and returns a new use case.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductDetailConditionalDiscountUseCase_Factory implements Provider {
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<CSApi> csApiProvider;

  public ProductDetailConditionalDiscountUseCase_Factory(
      Provider<ApiHandler> apiHandlerProvider, Provider<CSApi> csApiProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.csApiProvider = csApiProvider;
  }

  public static ProductDetailConditionalDiscountUseCase_Factory create(
      Provider<ApiHandler> apiHandlerProvider, Provider<CSApi> csApiProvider) {
    return new ProductDetailConditionalDiscountUseCase_Factory(apiHandlerProvider,
        csApiProvider);
  }

  public static ProductDetailConditionalDiscountUseCase newInstance(
      ApiHandler apiHandler, CSApi csApi) {
    return new ProductDetailConditionalDiscountUseCase(apiHandler, csApi);
  }

  /**
   * Nothing is cached, so two get() calls give two distinct use cases, even if the providers hand
   * back the same ApiHandler and CSApi.
   */
  @Override
  public ProductDetailConditionalDiscountUseCase get() {
    return newInstance(apiHandlerProvider.get(), csApiProvider.get());
  }
}
