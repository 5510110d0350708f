package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.loa;

/**
 * Every get() builds a separate OrderCancelUseCase, and this factory holds no instance.
 */
public final class OrderCancelUseCase_Factory implements loa {
  private final loa csApiProvider;

  private final loa apiHandlerProvider;

  public OrderCancelUseCase_Factory(loa csApiProvider,
      loa apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public OrderCancelUseCase get() {
    // CSApi is resolved first, then ApiHandler. A value of the wrong type throws
    // ClassCastException.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static OrderCancelUseCase_Factory create(loa csApiProvider,
      loa apiHandlerProvider) {
    return new OrderCancelUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static OrderCancelUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new OrderCancelUseCase(csApi, apiHandler);
  }
}
