package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.loa;

/**
 * No instance is kept, so every get() returns a new OrderSurveyUseCase.
 */
public final class OrderSurveyUseCase_Factory implements loa {
  private final loa csApiProvider;

  private final loa apiHandlerProvider;

  public OrderSurveyUseCase_Factory(loa csApiProvider,
      loa apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public OrderSurveyUseCase get() {
    // CSApi is fetched before ApiHandler. A value of the wrong type fails here with
    // ClassCastException.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static OrderSurveyUseCase_Factory create(loa csApiProvider,
      loa apiHandlerProvider) {
    return new OrderSurveyUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static OrderSurveyUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new OrderSurveyUseCase(csApi, apiHandler);
  }
}
