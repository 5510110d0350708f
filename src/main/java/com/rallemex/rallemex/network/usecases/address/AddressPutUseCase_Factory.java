/*
 * Creates AddressPutUseCase instances from a CSApi and an ApiHandler obtained through providers
 * that are stored but not touched until get() runs. newInstance is the single construction path,
 * used by get() and open to direct callers.
 */
package com.rallemex.rallemex.network.usecases.address;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class AddressPutUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public AddressPutUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static AddressPutUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new AddressPutUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static AddressPutUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new AddressPutUseCase(csApi, apiHandler);
  }

  @Override
  public AddressPutUseCase get() {
    // A new use case comes back from every call; the CSApi provider is resolved first, then the
    // ApiHandler provider.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
