/*
 * Supplies a fresh CommonUploadUrlsUseCase for each get() call by resolving a CSApi and an
 * ApiHandler from its two stored providers and passing them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.common;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CommonUploadUrlsUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CommonUploadUrlsUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public CommonUploadUrlsUseCase get() {
    // The CSApi provider is read before the ApiHandler provider, since Java evaluates method
    // arguments from left to right.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static CommonUploadUrlsUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CommonUploadUrlsUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CommonUploadUrlsUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CommonUploadUrlsUseCase(csApi, apiHandler);
  }
}
