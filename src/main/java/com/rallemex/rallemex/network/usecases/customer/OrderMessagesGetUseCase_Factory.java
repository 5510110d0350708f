/*
 * Creates OrderMessagesGetUseCase objects. The constructor and create only store the CSApi and
 * ApiHandler providers, and nothing is fetched from them until get runs.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class OrderMessagesGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public OrderMessagesGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Fetches CSApi and then ApiHandler in argument order and constructs a fresh use case, so two
   * calls give two distinct instances.
   */
  @Override
  public OrderMessagesGetUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static OrderMessagesGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new OrderMessagesGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Skips the providers, for callers that already hold both dependencies.
   */
  public static OrderMessagesGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new OrderMessagesGetUseCase(csApi, apiHandler);
  }
}
