/*
 * Builds a CustomizePhotoUploadUseCase on demand from two held providers, one for CSApi and one
 * for ApiHandler; each get() call asks both providers for a value and passes them through
 * newInstance to the constructor.
 */
package com.rallemex.rallemex.network.usecases.customize;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomizePhotoUploadUseCase_Factory implements Provider<CustomizePhotoUploadUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public CustomizePhotoUploadUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CustomizePhotoUploadUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CustomizePhotoUploadUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CustomizePhotoUploadUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CustomizePhotoUploadUseCase(csApi, apiHandler);
  }

  @Override
  public CustomizePhotoUploadUseCase get() {
    // No instance is cached here, so every call yields a fresh use case built from whatever the
    // providers return at that moment.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
