/*
 * Turns a pair of providers, for CSApi and ApiHandler, into fresh AddressSuggestUseCase objects.
 * Construction waits until get(), which resolves both providers and passes the results to
 * newInstance. Callers holding concrete dependencies can call newInstance themselves.
 */
package com.rallemex.rallemex.network.usecases.address;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class AddressSuggestUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public AddressSuggestUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static AddressSuggestUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new AddressSuggestUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static AddressSuggestUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new AddressSuggestUseCase(csApi, apiHandler);
  }

  @Override
  public AddressSuggestUseCase get() {
    // No instance is cached, so two calls return two distinct use cases even when the providers
    // hand back the same dependencies.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
