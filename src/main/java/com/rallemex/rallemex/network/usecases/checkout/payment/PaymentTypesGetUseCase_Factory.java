/*
 * Makes a fresh PaymentTypesGetUseCase on each get() call from a CSApi provider and an ApiHandler
 * provider held since construction.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class PaymentTypesGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public PaymentTypesGetUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static PaymentTypesGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new PaymentTypesGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Static path for when the dependencies are already in hand. get() goes through it after
   * resolving the providers.
   */
  public static PaymentTypesGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new PaymentTypesGetUseCase(csApi, apiHandler);
  }

  @Override
  public PaymentTypesGetUseCase get() {
    // If the value from csApiProvider fails its cast, apiHandlerProvider is never called, because
    // arguments are evaluated left to right.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
