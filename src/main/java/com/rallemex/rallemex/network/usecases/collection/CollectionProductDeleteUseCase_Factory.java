/*
 * Creates CollectionProductDeleteUseCase objects on demand from CSApi, ApiHandler and AppBehaviour
 * providers. The factory only holds these providers; get() resolves them left to right and passes
 * the results to newInstance, which builds a new use case each time.
 */
package com.rallemex.rallemex.network.usecases.collection;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CollectionProductDeleteUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider appBehaviourProvider;

  public CollectionProductDeleteUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  /**
   * All three parameters share the raw Provider type, so the compiler cannot catch a swapped
   * order. A swap only appears as a ClassCastException in get().
   */
  public static CollectionProductDeleteUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    return new CollectionProductDeleteUseCase_Factory(csApiProvider, apiHandlerProvider,
        appBehaviourProvider);
  }

  public static CollectionProductDeleteUseCase newInstance(CSApi csApi, ApiHandler apiHandler
      , AppBehaviour appBehaviour) {
    return new CollectionProductDeleteUseCase(csApi, apiHandler, appBehaviour);
  }

  @Override
  public CollectionProductDeleteUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (AppBehaviour) appBehaviourProvider.get());
  }
}
