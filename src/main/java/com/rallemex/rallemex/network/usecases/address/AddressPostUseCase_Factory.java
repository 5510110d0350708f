/*
 * Builds AddressPostUseCase objects on demand from a CSApi provider and an ApiHandler provider
 * kept in final fields. create is the static entry point for wiring the factory, while newInstance
 * performs construction from already resolved values.
 */
package com.rallemex.rallemex.network.usecases.address;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class AddressPostUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public AddressPostUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static AddressPostUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new AddressPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static AddressPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new AddressPostUseCase(csApi, apiHandler);
  }

  @Override
  public AddressPostUseCase get() {
    // The providers are re-queried here rather than cached, so any scoping of CSApi or ApiHandler
    // is decided by the providers themselves.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
