/*
 * Supplies ProductMessagesGetUseCase instances made from a CSApi and an ApiHandler, each read from
 * its provider only when get is called.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductMessagesGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public ProductMessagesGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Builds a new object on every call through newInstance. If either provider yields a value of
   * another type, the cast throws ClassCastException.
   */
  @Override
  public ProductMessagesGetUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  /**
   * Equivalent to calling the public constructor.
   */
  public static ProductMessagesGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new ProductMessagesGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ProductMessagesGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ProductMessagesGetUseCase(csApi, apiHandler);
  }
}
