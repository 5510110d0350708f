package com.rallemex.rallemex.network.usecases.notifications;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.loa;

/**
 * Each get() call builds a fresh NotificationsDeleteUseCase, and this factory caches nothing.
 */
public final class NotificationsDeleteUseCase_Factory implements loa {
  private final loa csApiProvider;

  private final loa apiHandlerProvider;

  public NotificationsDeleteUseCase_Factory(loa csApiProvider,
      loa apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public NotificationsDeleteUseCase get() {
    // Reads csApiProvider before apiHandlerProvider. A provider yielding the wrong type fails here
    // with ClassCastException, not at construction.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static NotificationsDeleteUseCase_Factory create(loa csApiProvider,
      loa apiHandlerProvider) {
    return new NotificationsDeleteUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static NotificationsDeleteUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new NotificationsDeleteUseCase(csApi, apiHandler);
  }
}
