package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;
import api.LocalDataBridge;

import unnamed.Provider;

/**
 * Each get() builds a new CreateOrderPostUseCase and asks all three providers again. Nothing is
 * cached between calls.
 */
public final class CreateOrderPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider localDataBridgeProvider;

  public CreateOrderPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.localDataBridgeProvider = localDataBridgeProvider;
  }

  public static CreateOrderPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    return new CreateOrderPostUseCase_Factory(csApiProvider, apiHandlerProvider, localDataBridgeProvider);
  }

  /**
   * Lets callers that already hold a CSApi, ApiHandler and LocalDataBridge skip the providers
   * entirely.
   */
  public static CreateOrderPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      LocalDataBridge localDataBridge) {
    return new CreateOrderPostUseCase(csApi, apiHandler, localDataBridge);
  }

  @Override
  public CreateOrderPostUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (LocalDataBridge) localDataBridgeProvider.get());
  }
}
