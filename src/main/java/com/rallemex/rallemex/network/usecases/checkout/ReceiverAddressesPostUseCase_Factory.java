package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Each get() returns a new ReceiverAddressesPostUseCase, and the providers are queried only then.
 */
public final class ReceiverAddressesPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public ReceiverAddressesPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ReceiverAddressesPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new ReceiverAddressesPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ReceiverAddressesPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ReceiverAddressesPostUseCase(csApi, apiHandler);
  }

  @Override
  public ReceiverAddressesPostUseCase get() {
    // Argument order must match newInstance. Providers swapped in create() still compile but fail
    // with ClassCastException here.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
