/*
 * Creates SenderInfoUseCase instances. Providers for a CSApi and an ApiHandler are stored up front
 * and read each time get runs, which produces a new use case per call.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;
import unnamed.Factory;

public final class SenderInfoUseCase_Factory implements Factory {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public SenderInfoUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static SenderInfoUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new SenderInfoUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Static path for building the use case when both dependencies are already at hand.
   */
  public static SenderInfoUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new SenderInfoUseCase(csApi, apiHandler);
  }

  @Override
  public SenderInfoUseCase get() {
    // A provider that returns a value of another type throws ClassCastException at these casts.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
