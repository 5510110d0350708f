/*
 * Builds PayPostUseCase instances lazily: the constructor and create() only keep the CSApi and
 * ApiHandler providers, and get() resolves them.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class PayPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public PayPostUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static PayPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new PayPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static PayPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new PayPostUseCase(csApi, apiHandler);
  }

  @Override
  public PayPostUseCase get() {
    // The raw Provider returns Object, hence the casts. A mismatched type throws
    // ClassCastException here, not at construction.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
