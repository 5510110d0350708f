/*
 * Builds CustomerChatInfoUseCase objects: the two providers given to the constructor or create are
 * held in final fields, and each get resolves a CSApi and an ApiHandler from them and passes both
 * to newInstance.
 */
package com.rallemex.rallemex.network.usecases.dalvevo;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerChatInfoUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CustomerChatInfoUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CustomerChatInfoUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CustomerChatInfoUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CustomerChatInfoUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CustomerChatInfoUseCase(csApi, apiHandler);
  }

  @Override
  public CustomerChatInfoUseCase get() {
    // Yields a new use case on every call; nothing is cached.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
