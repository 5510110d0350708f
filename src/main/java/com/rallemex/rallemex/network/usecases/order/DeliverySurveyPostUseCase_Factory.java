package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.loa;

/**
 * Each get() constructs a separate DeliverySurveyPostUseCase, so callers that need one shared
 * object must keep it themselves.
 */
public final class DeliverySurveyPostUseCase_Factory implements loa {
  private final loa csApiProvider;

  private final loa apiHandlerProvider;

  public DeliverySurveyPostUseCase_Factory(loa csApiProvider,
      loa apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public DeliverySurveyPostUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static DeliverySurveyPostUseCase_Factory create(loa csApiProvider,
      loa apiHandlerProvider) {
    return new DeliverySurveyPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static DeliverySurveyPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    // Skips the providers for callers that already hold both dependencies.
    return new DeliverySurveyPostUseCase(csApi, apiHandler);
  }
}
