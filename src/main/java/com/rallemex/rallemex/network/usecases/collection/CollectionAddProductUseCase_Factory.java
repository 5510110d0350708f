/*
 * Supplies CollectionAddProductUseCase instances and adds an AppBehaviour dependency to the CSApi
 * and ApiHandler pair. The three providers stay unresolved until get(), which fetches each one and
 * passes the values, in that order, to newInstance.
 */
package com.rallemex.rallemex.network.usecases.collection;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CollectionAddProductUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider appBehaviourProvider;

  public CollectionAddProductUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider,
      Provider appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  /**
   * Static equivalent of the constructor. All three parameters share the raw Provider type, so a
   * swapped argument order compiles and only shows up as a ClassCastException in get().
   */
  public static CollectionAddProductUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    return new CollectionAddProductUseCase_Factory(csApiProvider, apiHandlerProvider,
        appBehaviourProvider);
  }

  public static CollectionAddProductUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      AppBehaviour appBehaviour) {
    return new CollectionAddProductUseCase(csApi, apiHandler, appBehaviour);
  }

  @Override
  public CollectionAddProductUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (AppBehaviour) appBehaviourProvider.get());
  }
}
