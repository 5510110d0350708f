/*
 * Creates DeliveryOptionUseCase objects on demand. The factory holds providers for a CSApi and an
 * ApiHandler and reads them only when get is called, not when the factory is built.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;
import unnamed.Factory;

public final class DeliveryOptionUseCase_Factory implements Factory {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public DeliveryOptionUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static DeliveryOptionUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new DeliveryOptionUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the use case directly, without going
   * through the providers.
   */
  public static DeliveryOptionUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new DeliveryOptionUseCase(csApi, apiHandler);
  }

  @Override
  public DeliveryOptionUseCase get() {
    // Each call returns a new use case built from whatever the providers return at that moment.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
