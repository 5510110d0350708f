/*
 * Makes VideoCardUseCase instances from a CSApi provider and an ApiHandler provider, resolving
 * both each time get() runs and passing them to the use case's constructor via newInstance.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class VideoCardUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public VideoCardUseCase_Factory(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Static alternative to the constructor; it stores the providers as given and resolves nothing
   * until get() is called.
   */
  public static VideoCardUseCase_Factory create(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new VideoCardUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static VideoCardUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new VideoCardUseCase(csApi, apiHandler);
  }

  @Override
  public VideoCardUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
