/*
 * Supplies StoriesGetUseCase instances: get pulls a value from each stored provider, casts the
 * values to CSApi and ApiHandler, and passes them to newInstance, which runs the constructor.
 */
package com.rallemex.rallemex.network.usecases.videcard;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class StoriesGetUseCase_Factory implements Provider {
  /**
   * Set once by the constructor and read on every get; no null check is made here.
   */
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public StoriesGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public StoriesGetUseCase get() {
    // Java evaluates arguments left to right, so csApiProvider is asked first; a value of the
    // wrong type throws ClassCastException here.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static StoriesGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new StoriesGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static StoriesGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new StoriesGetUseCase(csApi, apiHandler);
  }
}
