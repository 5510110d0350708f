/*
 * Provides CollectionProductUpdateUseCase instances built from three providers held since
 * construction: CSApi, ApiHandler and AppBehaviour. Every get() resolves all three and returns a
 * new use case that is not shared.
 */
package com.rallemex.rallemex.network.usecases.collection;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CollectionProductUpdateUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider appBehaviourProvider;

  public CollectionProductUpdateUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  public static CollectionProductUpdateUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    return new CollectionProductUpdateUseCase_Factory(csApiProvider, apiHandlerProvider,
        appBehaviourProvider);
  }

  /**
   * Takes resolved dependencies, so it can build the use case without any providers. get() uses it
   * after casting the provider values.
   */
  public static CollectionProductUpdateUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      AppBehaviour appBehaviour) {
    return new CollectionProductUpdateUseCase(csApi, apiHandler, appBehaviour);
  }

  @Override
  public CollectionProductUpdateUseCase get() {
    // A provider that throws here ends the call before the later providers run.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (AppBehaviour) appBehaviourProvider.get());
  }
}
