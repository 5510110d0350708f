/*
 * Creates a DeliverySurveyPostUseCase per get() call from a CSApi and an ApiHandler obtained from
 * two providers held since construction.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class DeliverySurveyPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public DeliverySurveyPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public DeliverySurveyPostUseCase get() {
    // Both providers are consulted on every call, so the values passed depend on what each
    // provider returns at that moment rather than on anything cached in this factory.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static DeliverySurveyPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new DeliverySurveyPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static DeliverySurveyPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new DeliverySurveyPostUseCase(csApi, apiHandler);
  }
}
