/*
 * Makes ServerTimeUseCase objects on demand: get() asks the stored CSApi and ApiHandler providers
 * for values and hands them to newInstance, which calls the use case constructor.
 */
package com.rallemex.rallemex.network.usecases.common;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ServerTimeUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  /**
   * Only stores the providers; neither is called here, so their values are first needed when get()
   * runs.
   */
  public ServerTimeUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ServerTimeUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static ServerTimeUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new ServerTimeUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ServerTimeUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ServerTimeUseCase(csApi, apiHandler);
  }
}
