/*
 * Creates HomeUseCase objects from a CSApi provider and an ApiHandler provider, asking each for a
 * value on every get() call.
 */
package com.rallemex.rallemex.network.usecases.home;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class HomeUseCase_Factory implements Provider<HomeUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public HomeUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static HomeUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new HomeUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static HomeUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new HomeUseCase(csApi, apiHandler);
  }

  @Override
  public HomeUseCase get() {
    // Both providers are queried before the constructor runs, CSApi first and then ApiHandler;
    // nothing is cached, so each call returns a new HomeUseCase.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
