/*
 * Supplies WalletCreateUseCase objects: get obtains a CSApi and an ApiHandler from the stored
 * providers, and newInstance hands them to the constructor, producing a separate use case per
 * call.
 */
package com.rallemex.rallemex.network.usecases.wallet;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class WalletCreateUseCase_Factory implements Provider {
  /**
   * Source of the CSApi; it is read on each get rather than once at construction.
   */
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public WalletCreateUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public WalletCreateUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static WalletCreateUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new WalletCreateUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static WalletCreateUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new WalletCreateUseCase(csApi, apiHandler);
  }
}
