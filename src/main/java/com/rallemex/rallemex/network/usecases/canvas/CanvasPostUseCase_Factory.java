/*
 * Creates CanvasPostUseCase objects that need three dependencies: a CSApi, an ApiHandler and an
 * AppBehaviour. The providers are fixed when the factory is built, and each get asks all three for
 * a value and forwards them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.canvas;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CanvasPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider appBehaviourProvider;

  /**
   * Arguments are stored as given with no null check, so a missing provider only shows up when get
   * first calls it.
   */
  public CanvasPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  public static CanvasPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    return new CanvasPostUseCase_Factory(csApiProvider, apiHandlerProvider, appBehaviourProvider);
  }

  public static CanvasPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      AppBehaviour appBehaviour) {
    return new CanvasPostUseCase(csApi, apiHandler, appBehaviour);
  }

  @Override
  public CanvasPostUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (AppBehaviour) appBehaviourProvider.get());
  }
}
