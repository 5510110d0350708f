/*
 * Turns a CSApi provider and an ApiHandler provider into CollectionGetUseCase instances on
 * request, one new instance per get().
 */
package com.rallemex.rallemex.network.usecases.collection;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CollectionGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created while the factory is
   * built.
   */
  public CollectionGetUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CollectionGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CollectionGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CollectionGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CollectionGetUseCase(csApi, apiHandler);
  }

  @Override
  public CollectionGetUseCase get() {
    // The casts are needed because the raw Provider yields Object. A provider of the wrong type
    // fails here with ClassCastException.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
