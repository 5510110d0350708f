/*
 * Supplies WalletGetUseCase objects by fetching a CSApi and an ApiHandler from the stored
 * providers on each get and passing both to the constructor through newInstance.
 */
package com.rallemex.rallemex.network.usecases.wallet;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class WalletGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public WalletGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public WalletGetUseCase get() {
    // Each call builds a new use case; whether the two dependencies are shared between use cases
    // depends on what the providers return.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static WalletGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new WalletGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static WalletGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new WalletGetUseCase(csApi, apiHandler);
  }
}
