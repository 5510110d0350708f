package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.loa;

/**
 * Each get() returns a new GetOrderItemByAnonymousUseCase, built from the CSApi and ApiHandler its
 * providers give at that moment.
 */
public final class GetOrderItemByAnonymousUseCase_Factory implements loa {
  private final loa csApiProvider;

  private final loa apiHandlerProvider;

  public GetOrderItemByAnonymousUseCase_Factory(loa csApiProvider,
      loa apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public GetOrderItemByAnonymousUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static GetOrderItemByAnonymousUseCase_Factory create(loa csApiProvider,
      loa apiHandlerProvider) {
    return new GetOrderItemByAnonymousUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static GetOrderItemByAnonymousUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    // Lets callers skip the providers when both dependencies are already at hand.
    return new GetOrderItemByAnonymousUseCase(csApi, apiHandler);
  }
}
