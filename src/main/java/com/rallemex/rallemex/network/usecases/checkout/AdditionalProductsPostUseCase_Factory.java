package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Each get() returns a distinct AdditionalProductsPostUseCase; whether its CSApi and ApiHandler
 * are shared depends on the providers.
 */
public final class AdditionalProductsPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public AdditionalProductsPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static AdditionalProductsPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new AdditionalProductsPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Builds directly from ready values, skipping the providers and their casts.
   */
  public static AdditionalProductsPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new AdditionalProductsPostUseCase(csApi, apiHandler);
  }

  @Override
  public AdditionalProductsPostUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
