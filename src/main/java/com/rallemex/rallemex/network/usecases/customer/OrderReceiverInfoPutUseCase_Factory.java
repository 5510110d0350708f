/*
 * Builds OrderReceiverInfoPutUseCase objects on demand from a CSApi provider and an ApiHandler
 * provider. Both providers are fixed once the factory exists, because the fields are final.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class OrderReceiverInfoPutUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public OrderReceiverInfoPutUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Every call constructs a new use case with freshly requested dependencies. A provider that
   * returns the wrong type makes its cast throw ClassCastException.
   */
  @Override
  public OrderReceiverInfoPutUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static OrderReceiverInfoPutUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new OrderReceiverInfoPutUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static OrderReceiverInfoPutUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new OrderReceiverInfoPutUseCase(csApi, apiHandler);
  }
}
