package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.loa;

/**
 * Nothing is cached, so every get() constructs another GetOrderItemUseCase.
 */
public final class GetOrderItemUseCase_Factory implements loa {
  private final loa csApiProvider;

  private final loa apiHandlerProvider;

  public GetOrderItemUseCase_Factory(loa csApiProvider,
      loa apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public GetOrderItemUseCase get() {
    // A provider returning something other than CSApi or ApiHandler throws ClassCastException
    // here, not when the factory is built.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static GetOrderItemUseCase_Factory create(loa csApiProvider,
      loa apiHandlerProvider) {
    return new GetOrderItemUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static GetOrderItemUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new GetOrderItemUseCase(csApi, apiHandler);
  }
}
