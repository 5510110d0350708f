/*
 * Builds AdditionalProductsPostUseCase objects from a CSApi, an ApiHandler and a LocalDataBridge.
 * The three providers are captured by the constructor or by create, and get resolves them in that
 * order before handing the results to newInstance, which callers can also use directly with
 * ready-made dependencies.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;
import api.LocalDataBridge;

import unnamed.Provider;

/**
 * Each get() returns a distinct AdditionalProductsPostUseCase; whether its CSApi, ApiHandler and
 * LocalDataBridge are shared depends on the providers.
 */
public final class AdditionalProductsPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider localDataBridgeProvider;

  public AdditionalProductsPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.localDataBridgeProvider = localDataBridgeProvider;
  }

  public static AdditionalProductsPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    return new AdditionalProductsPostUseCase_Factory(csApiProvider, apiHandlerProvider, localDataBridgeProvider);
  }

  /**
   * Parameter order here matches the use case constructor; the factory adds no checks or defaults,
   * so null arguments reach the constructor unchanged.
   */
  public static AdditionalProductsPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      LocalDataBridge localDataBridge) {
    return new AdditionalProductsPostUseCase(csApi, apiHandler, localDataBridge);
  }

  @Override
  public AdditionalProductsPostUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (LocalDataBridge) localDataBridgeProvider.get());
  }
}
