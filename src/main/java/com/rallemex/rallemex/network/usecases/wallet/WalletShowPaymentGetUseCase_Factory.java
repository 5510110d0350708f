/*
 * Supplies WalletShowPaymentGetUseCase objects from a CSApi provider and an ApiHandler provider
 * kept in final fields; each get fetches both values, casts them and hands them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.wallet;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class WalletShowPaymentGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public WalletShowPaymentGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public WalletShowPaymentGetUseCase get() {
    // csApiProvider is asked before apiHandlerProvider because Java evaluates arguments left to
    // right; each call yields a new use case.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static WalletShowPaymentGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new WalletShowPaymentGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static WalletShowPaymentGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new WalletShowPaymentGetUseCase(csApi, apiHandler);
  }
}
