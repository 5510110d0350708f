/*
 * Produces AdditionalProductsGetUseCase objects. The factory keeps a provider for the CSApi and
 * one for the ApiHandler; get reads both in that order, casts them and hands them to newInstance,
 * the single place the use case constructor is called.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class AdditionalProductsGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public AdditionalProductsGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static AdditionalProductsGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new AdditionalProductsGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static AdditionalProductsGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new AdditionalProductsGetUseCase(csApi, apiHandler);
  }

  @Override
  public AdditionalProductsGetUseCase get() {
    // Nothing is cached, so two calls give two distinct use cases.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
