/*
 * Creates a WalletPaySmsVerifyUseCase from a CSApi and an ApiHandler obtained through two
 * providers. Only get() touches the providers, querying both on every call, so each call yields a
 * separate use case.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class WalletPaySmsVerifyUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  /**
   * Stores both providers without checks; a null one surfaces as NullPointerException only when
   * get() runs.
   */
  public WalletPaySmsVerifyUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static WalletPaySmsVerifyUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new WalletPaySmsVerifyUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static WalletPaySmsVerifyUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new WalletPaySmsVerifyUseCase(csApi, apiHandler);
  }

  @Override
  public WalletPaySmsVerifyUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
