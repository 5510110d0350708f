/*
 * Supplies SenderInfoPutUseCase instances, each wired to a CSApi and an ApiHandler pulled from the
 * stored providers.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class SenderInfoPutUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public SenderInfoPutUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Takes one value from each provider per call and constructs a new use case. A provider result
   * of the wrong type throws ClassCastException here.
   */
  @Override
  public SenderInfoPutUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same effect.
   */
  public static SenderInfoPutUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new SenderInfoPutUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static SenderInfoPutUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new SenderInfoPutUseCase(csApi, apiHandler);
  }
}
