package com.rallemex.rallemex.network.usecases.collection;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Adds an AppBehaviour provider to the two used by the other collection factories. All three
 * are resolved on every get(), and a new instance is returned each time.
 */
public final class CollectionOrFavoriteProductGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider appBehaviourProvider;

  public CollectionOrFavoriteProductGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  public static CollectionOrFavoriteProductGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    return new CollectionOrFavoriteProductGetUseCase_Factory(csApiProvider, apiHandlerProvider,
        appBehaviourProvider);
  }

  public static CollectionOrFavoriteProductGetUseCase newInstance(CSApi csApi,
      ApiHandler apiHandler, AppBehaviour appBehaviour) {
    return new CollectionOrFavoriteProductGetUseCase(csApi, apiHandler, appBehaviour);
  }

  @Override
  public CollectionOrFavoriteProductGetUseCase get() {
    // Casts run in argument order. A wrong type from appBehaviourProvider is therefore only found
    // after the other two providers have already been called.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (AppBehaviour) appBehaviourProvider.get());
  }
}
