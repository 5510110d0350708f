/*
 * Produces CustomerUploadFilesNamesUseCase objects. get resolves a CSApi and an ApiHandler from
 * the two stored providers and builds the use case through newInstance; create and the constructor
 * only record the providers and call nothing.
 */
package com.rallemex.rallemex.network.usecases.dalvevo;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerUploadFilesNamesUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CustomerUploadFilesNamesUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CustomerUploadFilesNamesUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CustomerUploadFilesNamesUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * The parameter order, CSApi then ApiHandler, matches the use case constructor and the order get
   * uses.
   */
  public static CustomerUploadFilesNamesUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CustomerUploadFilesNamesUseCase(csApi, apiHandler);
  }

  @Override
  public CustomerUploadFilesNamesUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
