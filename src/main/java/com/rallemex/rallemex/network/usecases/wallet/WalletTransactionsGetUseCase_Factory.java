/*
 * Supplies WalletTransactionsGetUseCase objects: the stored providers give a CSApi and an
 * ApiHandler on each get, and newInstance passes both to the constructor to build a new use case.
 */
package com.rallemex.rallemex.network.usecases.wallet;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class WalletTransactionsGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public WalletTransactionsGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public WalletTransactionsGetUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  /**
   * Static form of the constructor; the first argument must yield CSApi values and the second
   * ApiHandler values, or get fails on its cast.
   */
  public static WalletTransactionsGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new WalletTransactionsGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static WalletTransactionsGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new WalletTransactionsGetUseCase(csApi, apiHandler);
  }
}
