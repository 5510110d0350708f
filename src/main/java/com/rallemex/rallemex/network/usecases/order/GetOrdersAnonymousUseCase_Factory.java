/*
 * Creates GetOrdersAnonymousUseCase instances on demand from a CSApi and an ApiHandler provider;
 * GetOrderGuestUseCase_Factory in this package takes a provider of this type, which this class can
 * fill.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class GetOrdersAnonymousUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public GetOrdersAnonymousUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public GetOrdersAnonymousUseCase get() {
    // Each call constructs a fresh object, since newInstance always uses new; repeated calls never
    // return the same instance.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static GetOrdersAnonymousUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new GetOrdersAnonymousUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static GetOrdersAnonymousUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new GetOrdersAnonymousUseCase(csApi, apiHandler);
  }
}
