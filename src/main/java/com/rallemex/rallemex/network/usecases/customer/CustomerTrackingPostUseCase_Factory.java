/*
 * Assembles CustomerTrackingPostUseCase instances from three providers: a CSApi, an ApiHandler and
 * a CustomerTracking model. The constructor and create only store the providers. get resolves all
 * three, casts them and passes them through newInstance to the use case constructor.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;
import com.seltavel.codex.models.CustomerTracking;

import unnamed.Provider;
import unnamed.Factory;

public final class CustomerTrackingPostUseCase_Factory implements Factory {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  /**
   * Supplies the CustomerTracking value that is handed to each new use case.
   */
  private final Provider customerTrackingProvider;

  public CustomerTrackingPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider customerTrackingProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.customerTrackingProvider = customerTrackingProvider;
  }

  public static CustomerTrackingPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider customerTrackingProvider) {
    return new CustomerTrackingPostUseCase_Factory(csApiProvider, apiHandlerProvider, customerTrackingProvider);
  }

  public static CustomerTrackingPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      CustomerTracking customerTracking) {
    return new CustomerTrackingPostUseCase(csApi, apiHandler, customerTracking);
  }

  @Override
  public CustomerTrackingPostUseCase get() {
    // The three providers are called left to right on every get, so each returned use case is a
    // separate object.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (CustomerTracking) customerTrackingProvider.get());
  }
}
