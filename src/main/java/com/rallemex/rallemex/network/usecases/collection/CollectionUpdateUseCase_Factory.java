/*
 * Creates CollectionUpdateUseCase instances from a CSApi provider and an ApiHandler provider. The
 * constructor and create only store the providers. Each get() reads them anew and hands both
 * values to newInstance.
 */
package com.rallemex.rallemex.network.usecases.collection;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CollectionUpdateUseCase_Factory  implements Provider{
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;


  public CollectionUpdateUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public CollectionUpdateUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
  public static CollectionUpdateUseCase_Factory create(
      Provider csApiProvider, Provider apiHandlerProvider) {
    return new CollectionUpdateUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Callers that already hold both dependencies can use this directly and skip the providers.
   */
  public static CollectionUpdateUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CollectionUpdateUseCase(csApi, apiHandler);
  }
}
