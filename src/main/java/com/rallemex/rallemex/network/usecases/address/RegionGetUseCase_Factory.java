/*
 * Provides RegionGetUseCase instances from a CSApi and an ApiHandler resolved through stored
 * providers at get() time. newInstance builds the use case from concrete values, and get()
 * supplies those values from the providers.
 */
package com.rallemex.rallemex.network.usecases.address;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class RegionGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public RegionGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static RegionGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new RegionGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static RegionGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new RegionGetUseCase(csApi, apiHandler);
  }

  @Override
  public RegionGetUseCase get() {
    // CSApi is resolved before ApiHandler, and every call yields a separate use case object.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
