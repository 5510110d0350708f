/*
 * Creates CardMessageOrderGetUseCase objects on demand. Two providers, for a CSApi and an
 * ApiHandler, are held in final fields; get reads both and passes them to newInstance, which calls
 * the use case constructor.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CardMessageOrderGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  /**
   * Both providers are stored as they are; neither is called until get runs.
   */
  public CardMessageOrderGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CardMessageOrderGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CardMessageOrderGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CardMessageOrderGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CardMessageOrderGetUseCase(csApi, apiHandler);
  }

  @Override
  public CardMessageOrderGetUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
