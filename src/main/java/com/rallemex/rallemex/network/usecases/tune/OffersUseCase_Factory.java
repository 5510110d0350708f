/*
 * Supplies OffersUseCase objects by resolving a CSApi provider and an ApiHandler provider inside
 * get() and handing both to newInstance.
 */
package com.rallemex.rallemex.network.usecases.tune;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class OffersUseCase_Factory implements Provider<OffersUseCase> {
  /**
   * Resolved on every get(), never cached in this class.
   */
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public OffersUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public OffersUseCase get() {
    // Each call yields a distinct OffersUseCase.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  /**
   * Same effect as the public constructor; the providers are stored, not called.
   */
  public static OffersUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new OffersUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static OffersUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new OffersUseCase(csApi, apiHandler);
  }
}
