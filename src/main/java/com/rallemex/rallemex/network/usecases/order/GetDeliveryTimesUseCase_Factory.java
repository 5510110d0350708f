package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.loa;

/**
 * Creates a fresh GetDeliveryTimesUseCase on each get() and keeps no instance.
 */
public final class GetDeliveryTimesUseCase_Factory implements loa {
  private final loa csApiProvider;

  private final loa apiHandlerProvider;

  public GetDeliveryTimesUseCase_Factory(loa csApiProvider,
      loa apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public GetDeliveryTimesUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static GetDeliveryTimesUseCase_Factory create(loa csApiProvider,
      loa apiHandlerProvider) {
    // Same as calling the constructor. The providers are held, not invoked, until get().
    return new GetDeliveryTimesUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static GetDeliveryTimesUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new GetDeliveryTimesUseCase(csApi, apiHandler);
  }
}
