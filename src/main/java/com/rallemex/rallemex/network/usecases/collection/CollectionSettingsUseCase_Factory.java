/*
 * Creates CollectionSettingsUseCase instances from a CSApi provider and an ApiHandler provider
 * kept by the factory.
 */
package com.rallemex.rallemex.network.usecases.collection;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CollectionSettingsUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CollectionSettingsUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CollectionSettingsUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CollectionSettingsUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CollectionSettingsUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CollectionSettingsUseCase(csApi, apiHandler);
  }

  @Override
  public CollectionSettingsUseCase get() {
    // Resolves csApiProvider first, then apiHandlerProvider, and builds a new use case. Nothing is
    // cached between calls, and a value of the wrong type throws ClassCastException at its cast.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
