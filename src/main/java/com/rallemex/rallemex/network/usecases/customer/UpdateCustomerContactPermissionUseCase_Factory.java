/*
 * Builds UpdateCustomerContactPermissionUseCase objects from three providers, which supply a
 * CSApi, an ApiHandler and an AnalyticsManager. The built use case therefore receives an analytics
 * dependency as well as the API pair.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import com.rallemex.shared.managers.AnalyticsManager;
import unnamed.Provider;

public final class UpdateCustomerContactPermissionUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  /**
   * Read on each get call, after csApiProvider and apiHandlerProvider, to obtain the
   * AnalyticsManager.
   */
  private final Provider analyticsManagerProvider;

  public UpdateCustomerContactPermissionUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider analyticsManagerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Constructs a fresh use case on each call. A provider that returns another type throws
   * ClassCastException at its cast.
   */
  @Override
  public UpdateCustomerContactPermissionUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (AnalyticsManager) analyticsManagerProvider.get());
  }

  public static UpdateCustomerContactPermissionUseCase_Factory create(
      Provider csApiProvider, Provider apiHandlerProvider,
      Provider analyticsManagerProvider) {
    return new UpdateCustomerContactPermissionUseCase_Factory(csApiProvider, apiHandlerProvider, analyticsManagerProvider);
  }

  /**
   * Constructs the use case directly from dependencies already in hand, skipping the providers.
   */
  public static UpdateCustomerContactPermissionUseCase newInstance(CSApi csApi,
      ApiHandler apiHandler, AnalyticsManager analyticsManager) {
    return new UpdateCustomerContactPermissionUseCase(csApi, apiHandler, analyticsManager);
  }
}
