/*
 * Produces AddressGetUseCase instances by pulling a CSApi and an ApiHandler from injected
 * providers at the moment get() is called. The static newInstance holds the actual construction,
 * and get() only feeds it freshly resolved values.
 */
package com.rallemex.rallemex.network.usecases.address;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class AddressGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public AddressGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static AddressGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new AddressGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static AddressGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new AddressGetUseCase(csApi, apiHandler);
  }

  @Override
  public AddressGetUseCase get() {
    // Each call builds a separate use case, with the CSApi provider consulted before the
    // ApiHandler provider.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
