package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Construction only stores the two providers, so a provider that cannot supply a value shows up at
 * get(), not here.
 */
public final class DiscountPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public DiscountPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static DiscountPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new DiscountPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static DiscountPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new DiscountPostUseCase(csApi, apiHandler);
  }

  @Override
  public DiscountPostUseCase get() {
    // The casts on raw providers are unchecked, so mismatched types throw ClassCastException at
    // this call.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
