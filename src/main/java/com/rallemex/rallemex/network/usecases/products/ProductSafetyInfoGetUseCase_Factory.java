/*
 * Supplies ProductSafetyInfoGetUseCase instances from providers for CSApi and ApiHandler, stored
 * once by the constructor or the static create method. Callers that already hold both dependencies
 * can use newInstance directly, and get resolves the providers itself and then takes the same
 * path.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductSafetyInfoGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ProductSafetyInfoGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ProductSafetyInfoGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ProductSafetyInfoGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ProductSafetyInfoGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ProductSafetyInfoGetUseCase(csApi, apiHandler);
  }

  @Override
  public ProductSafetyInfoGetUseCase get() {
    // Each call reads both providers again and constructs a new use case.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
