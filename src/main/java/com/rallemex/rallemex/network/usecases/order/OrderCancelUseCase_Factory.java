/*
 * Produces an OrderCancelUseCase per get() by fetching a CSApi and an ApiHandler from two stored
 * providers and passing them to the constructor via newInstance.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class OrderCancelUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public OrderCancelUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public OrderCancelUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  /**
   * Equivalent to the public constructor; the providers are only stored, and nothing is fetched
   * from them until get().
   */
  public static OrderCancelUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new OrderCancelUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static OrderCancelUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new OrderCancelUseCase(csApi, apiHandler);
  }
}
