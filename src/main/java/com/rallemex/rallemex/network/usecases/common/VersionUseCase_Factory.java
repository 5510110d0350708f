/*
 * Builds VersionUseCase objects from three providers, for the CSApi, the ApiHandler and the
 * AppBehaviour. get() resolves all three on each call and passes them to newInstance, so every
 * call returns a new VersionUseCase. create mirrors the constructor.
 */
package com.rallemex.rallemex.network.usecases.common;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class VersionUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider appBehaviourProvider;

  public VersionUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  @Override
  public VersionUseCase get() {
    // The three casts run in argument order, CSApi, then ApiHandler, then AppBehaviour. A
    // mismatched provider value raises ClassCastException here.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (AppBehaviour) appBehaviourProvider.get());
  }

  public static VersionUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider) {
    return new VersionUseCase_Factory(csApiProvider, apiHandlerProvider, appBehaviourProvider);
  }

  public static VersionUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      AppBehaviour appBehaviour) {
    return new VersionUseCase(csApi, apiHandler, appBehaviour);
  }
}
