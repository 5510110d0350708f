/*
 * Builds DistrictGetUseCase objects lazily. The CSApi and ApiHandler providers stored by the
 * constructor or by create are resolved only when get() asks for a use case, and newInstance
 * performs the construction.
 */
package com.rallemex.rallemex.network.usecases.address;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class DistrictGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public DistrictGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static DistrictGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new DistrictGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static DistrictGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new DistrictGetUseCase(csApi, apiHandler);
  }

  @Override
  public DistrictGetUseCase get() {
    // A fresh use case is created per call. Whether the dependencies are shared across calls is up
    // to what the two providers return.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
