/*
 * Produces a NotificationsDeleteUseCase on each get() call by pulling a CSApi and an ApiHandler
 * from the two stored providers and handing them to newInstance, which calls the constructor.
 */
package com.rallemex.rallemex.network.usecases.notifications;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class NotificationsDeleteUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public NotificationsDeleteUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public NotificationsDeleteUseCase get() {
    // Java evaluates the arguments left to right, so the CSApi provider is queried first; an
    // object of another type fails its cast with ClassCastException.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static NotificationsDeleteUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new NotificationsDeleteUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static NotificationsDeleteUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new NotificationsDeleteUseCase(csApi, apiHandler);
  }
}
