/*
 * Builds a CheckoutPayGetUseCase from a CSApi and an ApiHandler held behind two providers.
 * create() and the constructor only store the providers, and each get() queries both and
 * constructs a new use case through newInstance.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CheckoutPayGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CheckoutPayGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CheckoutPayGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CheckoutPayGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CheckoutPayGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CheckoutPayGetUseCase(csApi, apiHandler);
  }

  @Override
  public CheckoutPayGetUseCase get() {
    // Casts are unchecked against the raw Provider type, so a mismatched provider fails here with
    // ClassCastException.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
