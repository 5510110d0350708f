package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;
import api.LocalDataBridge;

import unnamed.Provider;

/**
 * Builds UpdateShoppingCartPostUseCase from three dependencies. The constructor does no work beyond
 * storing providers.
 */
public final class UpdateShoppingCartPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider localDataBridgeProvider;

  public UpdateShoppingCartPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.localDataBridgeProvider = localDataBridgeProvider;
  }

  public static UpdateShoppingCartPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    return new UpdateShoppingCartPostUseCase_Factory(csApiProvider, apiHandlerProvider, localDataBridgeProvider);
  }

  /**
   * Serves callers that already hold all three dependencies. get() delegates here, so both paths
   * construct the use case the same way.
   */
  public static UpdateShoppingCartPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      LocalDataBridge localDataBridge) {
    return new UpdateShoppingCartPostUseCase(csApi, apiHandler, localDataBridge);
  }

  @Override
  public UpdateShoppingCartPostUseCase get() {
    // The three unchecked casts run in a fixed order, so a mismatched provider surfaces as
    // ClassCastException at get(), not earlier.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (LocalDataBridge) localDataBridgeProvider.get());
  }
}
