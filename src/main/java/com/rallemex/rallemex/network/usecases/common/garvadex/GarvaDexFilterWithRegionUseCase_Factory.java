/*
 * Produces GarvaDexFilterWithRegionUseCase objects from a CSApi and an ApiHandler. create and the
 * constructor store the providers, and newInstance does the construction from resolved values.
 */
package com.rallemex.rallemex.network.usecases.common.garvadex;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Holds two providers and asks both again on every get() call, so no
 * GarvaDexFilterWithRegionUseCase instance is reused by this factory.
 */
public final class GarvaDexFilterWithRegionUseCase_Factory  implements Provider{

  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public GarvaDexFilterWithRegionUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public GarvaDexFilterWithRegionUseCase get() {
    // A provider value of the wrong type fails in the cast with ClassCastException. The CSApi is
    // fetched and cast before the ApiHandler.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
  public static GarvaDexFilterWithRegionUseCase_Factory create(
      Provider csApiProvider, Provider apiHandlerProvider) {
    return new GarvaDexFilterWithRegionUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Static, so it can be called with dependencies already at hand, without any factory object.
   */
  public static GarvaDexFilterWithRegionUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new GarvaDexFilterWithRegionUseCase(csApi, apiHandler);
  }
}
