/*
 * Supplies OrderReceiverInfoGetUseCase instances, each wired to a CSApi and an ApiHandler taken
 * from the providers given at construction.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class OrderReceiverInfoGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public OrderReceiverInfoGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Pulls one value from each provider and then delegates to newInstance. A null provider passed
   * to the constructor fails here with NullPointerException, not at construction.
   */
  @Override
  public OrderReceiverInfoGetUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  /**
   * Has the same effect as calling the constructor with the same arguments.
   */
  public static OrderReceiverInfoGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new OrderReceiverInfoGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static OrderReceiverInfoGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new OrderReceiverInfoGetUseCase(csApi, apiHandler);
  }
}
