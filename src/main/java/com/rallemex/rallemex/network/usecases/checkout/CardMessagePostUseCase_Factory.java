package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CardMessagePostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CardMessagePostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Same as the constructor; both parameters are raw Provider, so swapping them compiles and fails
   * later at the casts.
   */
  public static CardMessagePostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CardMessagePostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CardMessagePostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CardMessagePostUseCase(csApi, apiHandler);
  }

  @Override
  public CardMessagePostUseCase get() {
    // Returns a fresh use case on each call.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
