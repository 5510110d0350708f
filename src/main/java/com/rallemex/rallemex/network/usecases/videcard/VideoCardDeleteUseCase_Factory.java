/*
 * Supplies VideoCardDeleteUseCase objects from a CSApi provider and an ApiHandler provider; create
 * and the constructor only store the two providers, and nothing is fetched from them until get is
 * called.
 */
package com.rallemex.rallemex.network.usecases.videcard;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class VideoCardDeleteUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public VideoCardDeleteUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public VideoCardDeleteUseCase get() {
    // Each call asks both providers again and builds a new use case through newInstance, so this
    // factory caches no instance.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static VideoCardDeleteUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new VideoCardDeleteUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static VideoCardDeleteUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new VideoCardDeleteUseCase(csApi, apiHandler);
  }
}
