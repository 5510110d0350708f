/*
 * Supplies ReminderGetUseCase instances. On every get() call it resolves a CSApi and an ApiHandler
 * from its two stored providers and hands them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.reminder;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ReminderGetUseCase_Factory implements Provider<ReminderGetUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ReminderGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ReminderGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static ReminderGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ReminderGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Builds the use case straight from values the caller already holds, with no provider involved,
   * so it can be used where the dependencies were resolved elsewhere.
   */
  public static ReminderGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ReminderGetUseCase(csApi, apiHandler);
  }
}
