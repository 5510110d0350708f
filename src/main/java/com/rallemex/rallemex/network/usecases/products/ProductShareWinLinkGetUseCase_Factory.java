/*
 * Supplies ProductShareWinLinkGetUseCase instances from a CSApi provider and an ApiHandler
 * provider. Nothing is resolved when the factory is built: the providers are read only when get
 * runs, and their results go through newInstance into a new use case.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductShareWinLinkGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ProductShareWinLinkGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ProductShareWinLinkGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ProductShareWinLinkGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ProductShareWinLinkGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ProductShareWinLinkGetUseCase(csApi, apiHandler);
  }

  @Override
  public ProductShareWinLinkGetUseCase get() {
    // The CSApi provider is read first, then the ApiHandler provider.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
