/*
 * Builds CheckIsFavoriteUseCase objects from two stored providers: get pulls a CSApi and an
 * ApiHandler from them, casts each and hands both to newInstance, which calls the constructor.
 * create is a static alias for the constructor.
 */
package com.rallemex.rallemex.network.usecases.basket;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CheckIsFavoriteUseCase_Factory implements Provider {
  private final Provider apiProvider;

  private final Provider apiHandlerProvider;

  public CheckIsFavoriteUseCase_Factory(Provider apiProvider,
      Provider apiHandlerProvider) {
    this.apiProvider = apiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CheckIsFavoriteUseCase_Factory create(Provider apiProvider,
      Provider apiHandlerProvider) {
    return new CheckIsFavoriteUseCase_Factory(apiProvider, apiHandlerProvider);
  }

  public static CheckIsFavoriteUseCase newInstance(CSApi api, ApiHandler apiHandler) {
    return new CheckIsFavoriteUseCase(api, apiHandler);
  }

  @Override
  public CheckIsFavoriteUseCase get() {
    // A null from either provider passes the cast unchanged and reaches the use case constructor.
    return newInstance((CSApi) apiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
