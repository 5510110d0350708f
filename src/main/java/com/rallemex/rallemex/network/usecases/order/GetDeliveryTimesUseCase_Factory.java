/*
 * Turns two providers into a source of GetDeliveryTimesUseCase: get() pulls a CSApi and an
 * ApiHandler and builds a new use case through newInstance.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class GetDeliveryTimesUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public GetDeliveryTimesUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public GetDeliveryTimesUseCase get() {
    // The raw Provider.get() returns Object, hence the casts; a provider holding the wrong type
    // fails here with ClassCastException, not at construction.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static GetDeliveryTimesUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new GetDeliveryTimesUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static GetDeliveryTimesUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new GetDeliveryTimesUseCase(csApi, apiHandler);
  }
}
