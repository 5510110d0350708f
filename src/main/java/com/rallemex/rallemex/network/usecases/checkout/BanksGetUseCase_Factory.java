/*
 * Yields BanksGetUseCase objects: the factory stores a CSApi provider and an ApiHandler provider,
 * and get resolves both and builds the use case through newInstance.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class BanksGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public BanksGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static BanksGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new BanksGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static BanksGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new BanksGetUseCase(csApi, apiHandler);
  }

  @Override
  public BanksGetUseCase get() {
    // If either provider returns an object of another type, the cast throws ClassCastException
    // before any use case is created.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
