/*
 * Yields CitiesGetUseCase instances built from a CSApi and an ApiHandler that come from injected
 * providers. The providers are read only in get(), and newInstance holds the constructor call so
 * that it can also be used without providers.
 */
package com.rallemex.rallemex.network.usecases.address;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CitiesGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public CitiesGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CitiesGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CitiesGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CitiesGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CitiesGetUseCase(csApi, apiHandler);
  }

  @Override
  public CitiesGetUseCase get() {
    // Each invocation queries both providers again and returns a new use case; nothing is kept
    // between calls.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
