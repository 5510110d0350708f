/*
 * Makes SeoContentUseCase objects: the constructor and create store a CSApi provider and an
 * ApiHandler provider, and get() resolves both and passes them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.contents;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class SeoContentUseCase_Factory  implements Provider{

  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;


  public SeoContentUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public SeoContentUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
  public static SeoContentUseCase_Factory create(
      Provider csApiProvider, Provider apiHandlerProvider) {
    return new SeoContentUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies; it bypasses the providers
   * entirely.
   */
  public static SeoContentUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new SeoContentUseCase(csApi, apiHandler);
  }
}
