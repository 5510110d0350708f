package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * CancelDiscountUseCase instances are never cached, so each get() makes one.
 */
public final class CancelDiscountUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CancelDiscountUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CancelDiscountUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CancelDiscountUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CancelDiscountUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CancelDiscountUseCase(csApi, apiHandler);
  }

  @Override
  public CancelDiscountUseCase get() {
    // Both providers are queried again on every call, in argument order CSApi then ApiHandler.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
