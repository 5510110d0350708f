package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;
import api.LocalDataBridge;

import unnamed.Provider;

/**
 * Like the other three-argument factories in this package, this one wires a LocalDataBridge in
 * addition to CSApi and ApiHandler.
 */
public final class UpdateShoppingCartItemQuantityPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider localDataBridgeProvider;

  public UpdateShoppingCartItemQuantityPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.localDataBridgeProvider = localDataBridgeProvider;
  }

  /**
   * Providers must be passed as csApi, apiHandler, localDataBridge. The raw Provider type lets a
   * wrong order compile.
   */
  public static UpdateShoppingCartItemQuantityPostUseCase_Factory create(
      Provider csApiProvider, Provider apiHandlerProvider,
      Provider localDataBridgeProvider) {
    return new UpdateShoppingCartItemQuantityPostUseCase_Factory(csApiProvider, apiHandlerProvider, localDataBridgeProvider);
  }

  public static UpdateShoppingCartItemQuantityPostUseCase newInstance(CSApi csApi,
      ApiHandler apiHandler, LocalDataBridge localDataBridge) {
    return new UpdateShoppingCartItemQuantityPostUseCase(csApi, apiHandler, localDataBridge);
  }

  @Override
  public UpdateShoppingCartItemQuantityPostUseCase get() {
    // All three providers are queried left to right on every call, and the use case is never
    // reused.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (LocalDataBridge) localDataBridgeProvider.get());
  }
}
