/*
 * Hands out NotificationsGetUseCase objects: the constructor or create stores two providers, and
 * every get() fetches a CSApi and an ApiHandler from them and builds a new use case.
 */
package com.rallemex.rallemex.network.usecases.notifications;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class NotificationsGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public NotificationsGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public NotificationsGetUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static NotificationsGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new NotificationsGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Needs no providers, so code that already holds a CSApi and an ApiHandler can build the use
   * case directly; get() routes through here too.
   */
  public static NotificationsGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new NotificationsGetUseCase(csApi, apiHandler);
  }
}
