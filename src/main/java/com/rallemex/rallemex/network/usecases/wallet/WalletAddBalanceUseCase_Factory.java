/*
 * Supplies WalletAddBalanceUseCase objects from two providers held in final fields; get reads them
 * in order, CSApi then ApiHandler, and passes the cast values to newInstance.
 */
package com.rallemex.rallemex.network.usecases.wallet;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class WalletAddBalanceUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public WalletAddBalanceUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public WalletAddBalanceUseCase get() {
    // A provider returning null passes the cast unchanged, so the use case is then built with that
    // null argument.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static WalletAddBalanceUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new WalletAddBalanceUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static WalletAddBalanceUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new WalletAddBalanceUseCase(csApi, apiHandler);
  }
}
