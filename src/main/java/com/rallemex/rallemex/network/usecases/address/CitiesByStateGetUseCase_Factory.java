/*
 * Creates CitiesByStateGetUseCase instances on demand from a CSApi provider and an ApiHandler
 * provider, both stored once at construction.
 */
package com.rallemex.rallemex.network.usecases.address;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Factory;
import unnamed.Provider;

public final class CitiesByStateGetUseCase_Factory implements Factory<CitiesByStateGetUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public CitiesByStateGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CitiesByStateGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CitiesByStateGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Builds the use case directly for callers that already hold a CSApi and an ApiHandler; get
   * delegates here, so both routes construct it the same way.
   */
  public static CitiesByStateGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CitiesByStateGetUseCase(csApi, apiHandler);
  }

  @Override
  public CitiesByStateGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
