/*
 * Supplies CardMessagePutUseCase objects: get takes a CSApi and an ApiHandler from the stored
 * providers, casts them and calls newInstance, the only place the constructor is invoked.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CardMessagePutUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CardMessagePutUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CardMessagePutUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CardMessagePutUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Static and independent of any factory instance, so it can be called without building one.
   */
  public static CardMessagePutUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CardMessagePutUseCase(csApi, apiHandler);
  }

  @Override
  public CardMessagePutUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
