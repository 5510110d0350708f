/*
 * Creates CollectionDeleteUseCase objects from three stored providers, for CSApi, ApiHandler and
 * AppBehaviour. Nothing is resolved at construction; get() takes a value from each provider and
 * builds a new use case.
 */
package com.rallemex.rallemex.network.usecases.collection;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CollectionDeleteUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider appBehaviourProvider;

  /**
   * Providers are stored as given. A null one only surfaces as a NullPointerException when get()
   * calls it.
   */
  public CollectionDeleteUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider,
      Provider appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  public static CollectionDeleteUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    return new CollectionDeleteUseCase_Factory(csApiProvider, apiHandlerProvider,
        appBehaviourProvider);
  }

  public static CollectionDeleteUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      AppBehaviour appBehaviour) {
    return new CollectionDeleteUseCase(csApi, apiHandler, appBehaviour);
  }

  @Override
  public CollectionDeleteUseCase get() {
    // Providers are called left to right, so appBehaviourProvider runs last, and a failure in an
    // earlier provider means it is not called at all.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (AppBehaviour) appBehaviourProvider.get());
  }
}
