/*
 * Supplies CollectionNewUseCase instances. The providers for CSApi, ApiHandler and AppBehaviour
 * are captured when the factory is made, and each is queried once per get(), giving a new use case
 * on every call.
 */
package com.rallemex.rallemex.network.usecases.collection;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CollectionNewUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider appBehaviourProvider;

  public CollectionNewUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider,
      Provider appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  public static CollectionNewUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    return new CollectionNewUseCase_Factory(csApiProvider, apiHandlerProvider,
        appBehaviourProvider);
  }

  /**
   * Direct construction path. get() delegates here after it resolves and casts the three provider
   * values.
   */
  public static CollectionNewUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      AppBehaviour appBehaviour) {
    return new CollectionNewUseCase(csApi, apiHandler, appBehaviour);
  }

  @Override
  public CollectionNewUseCase get() {
    // A value of the wrong type from csApiProvider aborts the call before the other two providers
    // are asked.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (AppBehaviour) appBehaviourProvider.get());
  }
}
