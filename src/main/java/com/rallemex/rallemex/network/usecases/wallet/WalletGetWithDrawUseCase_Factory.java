/*
 * Supplies WalletGetWithDrawUseCase objects from two stored providers, with get calling each once,
 * casting the results to CSApi and ApiHandler, and passing them on to the constructor via
 * newInstance.
 */
package com.rallemex.rallemex.network.usecases.wallet;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class WalletGetWithDrawUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  /**
   * Only stores the providers; nothing is fetched or checked until get runs, so a null provider
   * fails later with NullPointerException.
   */
  public WalletGetWithDrawUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public WalletGetWithDrawUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static WalletGetWithDrawUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new WalletGetWithDrawUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static WalletGetWithDrawUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new WalletGetWithDrawUseCase(csApi, apiHandler);
  }
}
