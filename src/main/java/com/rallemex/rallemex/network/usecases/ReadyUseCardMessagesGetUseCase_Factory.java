package com.rallemex.rallemex.network.usecases;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Provider that returns a new ReadyUseCardMessagesGetUseCase from every get(). The CSApi and
 * ApiHandler come from two wrapped providers that are stored at construction. create() is a static
 * way to build the factory, and newInstance skips the providers entirely.
 */
public final class ReadyUseCardMessagesGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public ReadyUseCardMessagesGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ReadyUseCardMessagesGetUseCase get() {
    // Each call queries both providers again, the API provider first, with no caching in this
    // class.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static ReadyUseCardMessagesGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new ReadyUseCardMessagesGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ReadyUseCardMessagesGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ReadyUseCardMessagesGetUseCase(csApi, apiHandler);
  }
}
