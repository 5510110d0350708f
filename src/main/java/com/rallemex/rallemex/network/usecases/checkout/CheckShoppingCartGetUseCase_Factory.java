package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;
import api.LocalDataBridge;

import unnamed.Provider;

/**
 * Three raw providers; the constructor, create and newInstance all take them in one order: CSApi,
 * ApiHandler, LocalDataBridge.
 */
public final class CheckShoppingCartGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider localDataBridgeProvider;

  public CheckShoppingCartGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.localDataBridgeProvider = localDataBridgeProvider;
  }

  public static CheckShoppingCartGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    // Any two providers swapped still compiles because all are raw, but the matching casts in
    // get() then fail.
    return new CheckShoppingCartGetUseCase_Factory(csApiProvider, apiHandlerProvider, localDataBridgeProvider);
  }

  public static CheckShoppingCartGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      LocalDataBridge localDataBridge) {
    return new CheckShoppingCartGetUseCase(csApi, apiHandler, localDataBridge);
  }

  @Override
  public CheckShoppingCartGetUseCase get() {
    // All three providers are queried on each call and a new use case is returned.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (LocalDataBridge) localDataBridgeProvider.get());
  }
}
