/*
 * Hands out OrderSurveyUseCase objects; every get() pulls a CSApi and an ApiHandler from the
 * stored providers and constructs a new use case through newInstance.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class OrderSurveyUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public OrderSurveyUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public OrderSurveyUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static OrderSurveyUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new OrderSurveyUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Provider-free entry point for callers already holding both dependencies; get() relies on it,
   * so changing the constructor call here changes both paths.
   */
  public static OrderSurveyUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new OrderSurveyUseCase(csApi, apiHandler);
  }
}
