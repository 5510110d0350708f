/*
 * Makes CancelDiscountUseCase objects from three dependencies, a CSApi, an ApiHandler and a
 * LocalDataBridge, each supplied by a provider stored at construction. get resolves them and calls
 * newInstance; create and the constructor differ only in that create is static.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;
import api.LocalDataBridge;

import unnamed.Provider;

public final class CancelDiscountUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  /**
   * Resolved last in get and cast to LocalDataBridge; it is never read anywhere else in the
   * factory.
   */
  private final Provider localDataBridgeProvider;

  public CancelDiscountUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.localDataBridgeProvider = localDataBridgeProvider;
  }

  public static CancelDiscountUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    return new CancelDiscountUseCase_Factory(csApiProvider, apiHandlerProvider, localDataBridgeProvider);
  }

  /**
   * Unlike get, this takes already-typed arguments, so no casts can fail here.
   */
  public static CancelDiscountUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      LocalDataBridge localDataBridge) {
    return new CancelDiscountUseCase(csApi, apiHandler, localDataBridge);
  }

  @Override
  public CancelDiscountUseCase get() {
    // All three providers are queried again on every call, in argument order CSApi, ApiHandler,
    // then LocalDataBridge.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (LocalDataBridge) localDataBridgeProvider.get());
  }
}
