/*
 * Produces ReceiverAddressesPostUseCase objects from three dependencies: CSApi, ApiHandler and
 * LocalDataBridge. The factory keeps only the providers, and get() resolves all three on each call
 * and delegates to newInstance. Two get() calls therefore return two distinct use cases, even if
 * the providers return shared objects.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;
import api.LocalDataBridge;

import unnamed.Provider;

public final class ReceiverAddressesPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider localDataBridgeProvider;

  public ReceiverAddressesPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.localDataBridgeProvider = localDataBridgeProvider;
  }

  public static ReceiverAddressesPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    return new ReceiverAddressesPostUseCase_Factory(csApiProvider, apiHandlerProvider, localDataBridgeProvider);
  }

  public static ReceiverAddressesPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      LocalDataBridge localDataBridge) {
    return new ReceiverAddressesPostUseCase(csApi, apiHandler, localDataBridge);
  }

  @Override
  public ReceiverAddressesPostUseCase get() {
    // Provider order must match the constructor: csApi, apiHandler, localDataBridge. The raw type
    // lets a swapped order compile, and it then fails only as a ClassCastException here.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (LocalDataBridge) localDataBridgeProvider.get());
  }
}
