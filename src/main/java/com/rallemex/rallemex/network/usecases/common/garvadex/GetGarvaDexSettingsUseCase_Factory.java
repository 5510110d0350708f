/*
 * Turns a CSApi provider and an ApiHandler provider into GetGarvaDexSettingsUseCase objects. It
 * does this through get() for provider-backed creation, or through the static newInstance when
 * both values are already resolved.
 */
package com.rallemex.rallemex.network.usecases.common.garvadex;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Creates a new GetGarvaDexSettingsUseCase each time get() is called. Neither provider is read
 * at construction, only when get() is called.
 */
public final class GetGarvaDexSettingsUseCase_Factory  implements Provider{

  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;


  public GetGarvaDexSettingsUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public GetGarvaDexSettingsUseCase get() {
    // Casts follow argument order, CSApi first. A provider returning another type throws
    // ClassCastException before any use case is built.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
  public static GetGarvaDexSettingsUseCase_Factory create(
      Provider csApiProvider, Provider apiHandlerProvider) {
    return new GetGarvaDexSettingsUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static GetGarvaDexSettingsUseCase newInstance(
      CSApi csApi, ApiHandler apiHandler) {
    return new GetGarvaDexSettingsUseCase(csApi, apiHandler);
  }
}
