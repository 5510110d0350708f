/*
 * Supplies WalletAddBalanceCheckUseCase objects: the constructor or create stores a CSApi provider
 * and an ApiHandler provider, and every get call reads both, casts them and builds a new use case.
 */
package com.rallemex.rallemex.network.usecases.wallet;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class WalletAddBalanceCheckUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public WalletAddBalanceCheckUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public WalletAddBalanceCheckUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static WalletAddBalanceCheckUseCase_Factory create(
      Provider csApiProvider, Provider apiHandlerProvider) {
    return new WalletAddBalanceCheckUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Lets callers that already hold a CSApi and an ApiHandler build the use case directly, skipping
   * the providers; get also routes through here.
   */
  public static WalletAddBalanceCheckUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new WalletAddBalanceCheckUseCase(csApi, apiHandler);
  }
}
