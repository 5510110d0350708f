/*
 * Provides CollectionDetailGetUseCase instances built from a CSApi provider and an ApiHandler
 * provider, both resolved anew inside each get() call.
 */
package com.rallemex.rallemex.network.usecases.collection;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CollectionDetailGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CollectionDetailGetUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CollectionDetailGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CollectionDetailGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Bypasses the providers entirely, for use when the CSApi and ApiHandler are already resolved.
   * It is also the single constructor call that get() relies on.
   */
  public static CollectionDetailGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CollectionDetailGetUseCase(csApi, apiHandler);
  }

  @Override
  public CollectionDetailGetUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
