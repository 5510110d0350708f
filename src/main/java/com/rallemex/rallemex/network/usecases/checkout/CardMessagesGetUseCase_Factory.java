/*
 * Produces CardMessagesGetUseCase objects. create simply wraps the constructor, which keeps the
 * CSApi and ApiHandler providers; get resolves both and builds a use case via newInstance.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CardMessagesGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CardMessagesGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CardMessagesGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CardMessagesGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CardMessagesGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CardMessagesGetUseCase(csApi, apiHandler);
  }

  @Override
  public CardMessagesGetUseCase get() {
    // Arguments are evaluated left to right, so if the CSApi provider throws, the ApiHandler
    // provider is never reached and the exception leaves get.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
