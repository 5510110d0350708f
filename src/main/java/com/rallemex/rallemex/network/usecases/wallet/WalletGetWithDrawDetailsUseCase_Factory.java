/*
 * Supplies WalletGetWithDrawDetailsUseCase objects: create or the constructor stores a CSApi
 * provider and an ApiHandler provider, and get reads both, casts them and hands them to
 * newInstance.
 */
package com.rallemex.rallemex.network.usecases.wallet;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class WalletGetWithDrawDetailsUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public WalletGetWithDrawDetailsUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public WalletGetWithDrawDetailsUseCase get() {
    // A value that is not a CSApi or an ApiHandler throws ClassCastException here, before the use
    // case constructor runs, and each successful call gives a new use case.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static WalletGetWithDrawDetailsUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new WalletGetWithDrawDetailsUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static WalletGetWithDrawDetailsUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new WalletGetWithDrawDetailsUseCase(csApi, apiHandler);
  }
}
