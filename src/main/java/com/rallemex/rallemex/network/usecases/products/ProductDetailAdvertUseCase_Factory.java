/*
 * Builds ProductDetailAdvertUseCase objects. Unlike the CSApi-first factories beside it, this one
 * takes the ApiHandler provider first and the CSApi provider second, matching the use case's
 * constructor.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductDetailAdvertUseCase_Factory implements Provider {
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<CSApi> csApiProvider;

  public ProductDetailAdvertUseCase_Factory(
      Provider<ApiHandler> apiHandlerProvider, Provider<CSApi> csApiProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.csApiProvider = csApiProvider;
  }

  public static ProductDetailAdvertUseCase_Factory create(
      Provider<ApiHandler> apiHandlerProvider, Provider<CSApi> csApiProvider) {
    return new ProductDetailAdvertUseCase_Factory(apiHandlerProvider, csApiProvider);
  }

  public static ProductDetailAdvertUseCase newInstance(
      ApiHandler apiHandler, CSApi csApi) {
    return new ProductDetailAdvertUseCase(apiHandler, csApi);
  }

  /**
   * Resolves ApiHandler before CSApi and returns a new use case on each call; its result type is
   * what ProductDetailRecommendedUseCase_Factory takes for its advert dependency.
   */
  @Override
  public ProductDetailAdvertUseCase get() {
    return newInstance(apiHandlerProvider.get(), csApiProvider.get());
  }
}
