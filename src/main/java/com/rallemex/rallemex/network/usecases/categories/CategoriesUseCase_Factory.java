/*
 * Turns two providers into CategoriesUseCase objects; get fetches a CSApi and an ApiHandler, casts
 * them and passes them to newInstance, while create and the constructor only store the providers.
 */
package com.rallemex.rallemex.network.usecases.categories;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CategoriesUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CategoriesUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CategoriesUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CategoriesUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Bypasses the providers entirely, so callers that already hold both dependencies can build the
   * use case directly.
   */
  public static CategoriesUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CategoriesUseCase(csApi, apiHandler);
  }

  @Override
  public CategoriesUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
