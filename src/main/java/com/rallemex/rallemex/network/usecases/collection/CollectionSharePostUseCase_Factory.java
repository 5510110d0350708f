/*
 * Supplies CollectionSharePostUseCase instances through the raw Provider interface and waits until
 * get() to use its CSApi and ApiHandler providers.
 */
package com.rallemex.rallemex.network.usecases.collection;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CollectionSharePostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  /**
   * Only stores the providers. A null provider is accepted here and fails later when get() calls
   * it.
   */
  public CollectionSharePostUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CollectionSharePostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CollectionSharePostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CollectionSharePostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CollectionSharePostUseCase(csApi, apiHandler);
  }

  @Override
  public CollectionSharePostUseCase get() {
    // Returns a new use case on each call, with both providers resolved again.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
