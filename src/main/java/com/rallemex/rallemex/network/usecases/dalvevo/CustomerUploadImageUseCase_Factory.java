/*
 * Makes CustomerUploadImageUseCase objects on demand: the constructor keeps a CSApi provider and
 * an ApiHandler provider, and each get fetches both values, casts them and passes them to
 * newInstance.
 */
package com.rallemex.rallemex.network.usecases.dalvevo;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerUploadImageUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CustomerUploadImageUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CustomerUploadImageUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CustomerUploadImageUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CustomerUploadImageUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CustomerUploadImageUseCase(csApi, apiHandler);
  }

  @Override
  public CustomerUploadImageUseCase get() {
    // Providers are asked again on every call, so whether separate use cases share a CSApi or
    // ApiHandler depends on what those providers return.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
