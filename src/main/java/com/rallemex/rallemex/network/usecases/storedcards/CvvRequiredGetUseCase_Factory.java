/*
 * Supplies CvvRequiredGetUseCase objects from a CSApi provider and an ApiHandler provider.
 * create() and the constructor just store the providers; get() resolves both and delegates to
 * newInstance, so the use case constructor is called from one place.
 */
package com.rallemex.rallemex.network.usecases.storedcards;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CvvRequiredGetUseCase_Factory implements Provider<CvvRequiredGetUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public CvvRequiredGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public CvvRequiredGetUseCase get() {
    // No caching: two calls give two separate use cases.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static CvvRequiredGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CvvRequiredGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CvvRequiredGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CvvRequiredGetUseCase(csApi, apiHandler);
  }
}
