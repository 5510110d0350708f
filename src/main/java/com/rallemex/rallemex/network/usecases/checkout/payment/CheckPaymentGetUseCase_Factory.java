/*
 * Produces CheckPaymentGetUseCase objects for callers that hold it as a raw Provider. Construction
 * only stores the two dependency providers, and nothing is fetched until get().
 */
package com.rallemex.rallemex.network.usecases.checkout.payment;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CheckPaymentGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CheckPaymentGetUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CheckPaymentGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CheckPaymentGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CheckPaymentGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CheckPaymentGetUseCase(csApi, apiHandler);
  }

  @Override
  public CheckPaymentGetUseCase get() {
    // Both providers are queried on each call and a new instance is built, so nothing is cached
    // here. A provider that returns the wrong type fails at its cast.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
