/*
 * Supplies WalletPostWithDrawUseCase objects: get reads a CSApi and an ApiHandler from the stored
 * providers and newInstance passes them to the constructor, giving a new use case on every call.
 */
package com.rallemex.rallemex.network.usecases.wallet;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class WalletPostWithDrawUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public WalletPostWithDrawUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public WalletPostWithDrawUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static WalletPostWithDrawUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new WalletPostWithDrawUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Public, so callers can build the use case from dependencies they already hold without going
   * through providers; get also routes through here.
   */
  public static WalletPostWithDrawUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new WalletPostWithDrawUseCase(csApi, apiHandler);
  }
}
