/*
 * Yields a new GetOrderItemByAnonymousUseCase for every get() call, built from a CSApi and an
 * ApiHandler that the two stored providers return at that call.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class GetOrderItemByAnonymousUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public GetOrderItemByAnonymousUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public GetOrderItemByAnonymousUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static GetOrderItemByAnonymousUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new GetOrderItemByAnonymousUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Bypasses the providers entirely: callers who hold both dependencies can construct the use case
   * here, and get() delegates to this same method so both paths build it alike.
   */
  public static GetOrderItemByAnonymousUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new GetOrderItemByAnonymousUseCase(csApi, apiHandler);
  }
}
