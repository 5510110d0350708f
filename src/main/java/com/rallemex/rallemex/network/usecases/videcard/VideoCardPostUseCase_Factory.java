/*
 * Supplies VideoCardPostUseCase objects, which need three dependencies: a CSApi, an ApiHandler and
 * an AppBehaviour, each taken from its own stored provider when get runs and handed to
 * newInstance.
 */
package com.rallemex.rallemex.network.usecases.videcard;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class VideoCardPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  /**
   * Third provider, beside the CSApi and ApiHandler ones; its value must be an AppBehaviour or the
   * cast in get fails.
   */
  private final Provider appBehaviourProvider;

  public VideoCardPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  @Override
  public VideoCardPostUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (AppBehaviour) appBehaviourProvider.get());
  }

  public static VideoCardPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    return new VideoCardPostUseCase_Factory(csApiProvider, apiHandlerProvider, appBehaviourProvider);
  }

  /**
   * Parameter order matches the constructor and create: csApi, apiHandler, then appBehaviour;
   * providers swapped in create show up only as a ClassCastException in get.
   */
  public static VideoCardPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      AppBehaviour appBehaviour) {
    return new VideoCardPostUseCase(csApi, apiHandler, appBehaviour);
  }
}
