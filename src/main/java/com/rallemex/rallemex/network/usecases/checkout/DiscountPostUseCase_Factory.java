/*
 * Supplies DiscountPostUseCase instances built from a CSApi, an ApiHandler and a LocalDataBridge.
 * get() pulls one value from each provider in that order and hands them to newInstance, which
 * callers holding the three objects can also use directly. No instance is cached, so each get()
 * yields a new use case.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;
import api.LocalDataBridge;

import unnamed.Provider;

/**
 * Construction only stores the three providers, so a provider that cannot supply a value shows up
 * at get(), not here.
 */
public final class DiscountPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider localDataBridgeProvider;

  public DiscountPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.localDataBridgeProvider = localDataBridgeProvider;
  }

  public static DiscountPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localDataBridgeProvider) {
    return new DiscountPostUseCase_Factory(csApiProvider, apiHandlerProvider, localDataBridgeProvider);
  }

  /**
   * Bypasses the providers entirely; get() routes through here, so both paths construct the use
   * case the same way.
   */
  public static DiscountPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      LocalDataBridge localDataBridge) {
    return new DiscountPostUseCase(csApi, apiHandler, localDataBridge);
  }

  @Override
  public DiscountPostUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (LocalDataBridge) localDataBridgeProvider.get());
  }
}
