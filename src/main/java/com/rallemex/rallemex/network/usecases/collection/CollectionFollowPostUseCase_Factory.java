/*
 * Produces CollectionFollowPostUseCase instances from CSApi, ApiHandler and AppBehaviour
 * providers. The factory holds only the providers; get() resolves all three and returns a new use
 * case. Because get() returns this type, an instance of this factory can serve as the follow
 * provider that CollectionSavePostCase_Factory casts to CollectionFollowPostUseCase.
 */
package com.rallemex.rallemex.network.usecases.collection;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CollectionFollowPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider appBehaviourProvider;

  public CollectionFollowPostUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider,
      Provider appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  public static CollectionFollowPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    return new CollectionFollowPostUseCase_Factory(csApiProvider, apiHandlerProvider,
        appBehaviourProvider);
  }

  public static CollectionFollowPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      AppBehaviour appBehaviour) {
    return new CollectionFollowPostUseCase(csApi, apiHandler, appBehaviour);
  }

  @Override
  public CollectionFollowPostUseCase get() {
    // Nothing is cached: every call resolves all three providers and constructs a separate use
    // case.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (AppBehaviour) appBehaviourProvider.get());
  }
}
