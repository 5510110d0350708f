/*
 * Builds StatesGetUseCase objects from two providers, one for CSApi and one for ApiHandler. The
 * factory keeps the providers rather than their values, so each get call asks both providers again
 * and passes what they return to a new use case.
 */
package com.rallemex.rallemex.network.usecases;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Factory;
import unnamed.Provider;

public final class StatesGetUseCase_Factory implements Factory<StatesGetUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public StatesGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static StatesGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new StatesGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static StatesGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new StatesGetUseCase(csApi, apiHandler);
  }

  @Override
  public StatesGetUseCase get() {
    // Calls csApiProvider before apiHandlerProvider, the same order as the constructor parameters.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
