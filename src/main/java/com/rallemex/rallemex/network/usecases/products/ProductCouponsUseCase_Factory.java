/*
 * Creates ProductCouponsUseCase objects from a CSApi provider and an ApiHandler provider,
 * resolving both anew on every get() call and building a fresh use case via newInstance.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductCouponsUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ProductCouponsUseCase_Factory(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Equivalent to the public constructor; it wraps the two providers without calling them, so no
   * dependency is built until get().
   */
  public static ProductCouponsUseCase_Factory create(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new ProductCouponsUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ProductCouponsUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ProductCouponsUseCase(csApi, apiHandler);
  }

  @Override
  public ProductCouponsUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
