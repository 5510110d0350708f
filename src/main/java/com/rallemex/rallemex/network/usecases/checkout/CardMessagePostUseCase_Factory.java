/*
 * Builds CardMessagePostUseCase objects from a CSApi, an ApiHandler and a LocalDataBridge. The
 * constructor captures one provider for each, and get reads all three, casts them and passes them
 * in that same order to newInstance, which is also usable directly with ready dependencies.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;
import api.LocalDataBridge;

import unnamed.Provider;

public final class CardMessagePostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider localDataBridgeProvider;

  public CardMessagePostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.localDataBridgeProvider = localDataBridgeProvider;
  }

  /**
   * Same as the constructor; all three parameters are raw Provider, so swapping two compiles and
   * fails later at the casts.
   */
  public static CardMessagePostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    return new CardMessagePostUseCase_Factory(csApiProvider, apiHandlerProvider, localDataBridgeProvider);
  }

  public static CardMessagePostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      LocalDataBridge localDataBridge) {
    return new CardMessagePostUseCase(csApi, apiHandler, localDataBridge);
  }

  @Override
  public CardMessagePostUseCase get() {
    // Each call asks every provider again, so whether two use cases share a dependency is decided
    // by the providers, not by this factory.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (LocalDataBridge) localDataBridgeProvider.get());
  }
}
