package com.rallemex.rallemex.network.usecases;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Provider that builds a ResourcesUseCase from a CSApi and an ApiHandler, taken from two stored
 * providers every time get() runs. newInstance accepts the two values directly, without any
 * provider.
 */
public final class ResourcesUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public ResourcesUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ResourcesUseCase get() {
    // The casts are checked only at run time, so a provider of the wrong type fails at this point.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static ResourcesUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new ResourcesUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ResourcesUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ResourcesUseCase(csApi, apiHandler);
  }
}
