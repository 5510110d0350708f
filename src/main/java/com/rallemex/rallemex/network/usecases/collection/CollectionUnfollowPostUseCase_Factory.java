/*
 * Builds CollectionUnfollowPostUseCase objects from three providers, one each for the CSApi, the
 * ApiHandler and the AppBehaviour. The constructor and the equivalent static create only store the
 * providers. get() reads all three and passes the results through newInstance, so every get() call
 * yields a new use case.
 */
package com.rallemex.rallemex.network.usecases.collection;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CollectionUnfollowPostUseCase_Factory  implements Provider{
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider appBehaviourProvider;


  public CollectionUnfollowPostUseCase_Factory(Provider csApiProvider, 
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  @Override
  public CollectionUnfollowPostUseCase get() {
    // Arguments are evaluated left to right, so the CSApi provider is asked first and the
    // AppBehaviour provider last. A provider returning the wrong type fails here with a
    // ClassCastException.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (AppBehaviour) appBehaviourProvider.get());
  }

  public static CollectionUnfollowPostUseCase_Factory create(
      Provider csApiProvider, Provider apiHandlerProvider,
      Provider appBehaviourProvider) {
    return new CollectionUnfollowPostUseCase_Factory(csApiProvider, apiHandlerProvider, appBehaviourProvider);
  }

  public static CollectionUnfollowPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      AppBehaviour appBehaviour) {
    return new CollectionUnfollowPostUseCase(csApi, apiHandler, appBehaviour);
  }
}
