/*
 * Supplies VideoCardPutUseCase objects by reading a CSApi and an ApiHandler from two stored
 * providers and passing them to the constructor through newInstance.
 */
package com.rallemex.rallemex.network.usecases.videcard;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class VideoCardPutUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public VideoCardPutUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public VideoCardPutUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  /**
   * Static twin of the constructor; it stores the providers as given, so swapped arguments are
   * caught only by a cast failure in get.
   */
  public static VideoCardPutUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new VideoCardPutUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static VideoCardPutUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new VideoCardPutUseCase(csApi, apiHandler);
  }
}
