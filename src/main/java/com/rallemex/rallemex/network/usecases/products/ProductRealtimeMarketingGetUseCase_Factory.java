/*
 * Supplies ProductRealtimeMarketingGetUseCase instances from a CSApi provider and an ApiHandler
 * provider held in final fields. Both get and newInstance end in a constructor call, so each call
 * to get yields a new use case.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductRealtimeMarketingGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ProductRealtimeMarketingGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ProductRealtimeMarketingGetUseCase_Factory create(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new ProductRealtimeMarketingGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ProductRealtimeMarketingGetUseCase newInstance(CSApi csApi,
      ApiHandler apiHandler) {
    return new ProductRealtimeMarketingGetUseCase(csApi, apiHandler);
  }

  @Override
  public ProductRealtimeMarketingGetUseCase get() {
    // Java evaluates arguments left to right, so the CSApi provider is read before the ApiHandler
    // provider.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
