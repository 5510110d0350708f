/*
 * Supplies ReminderTypesUseCase instances. On every get() call it resolves a CSApi and an
 * ApiHandler from the stored providers and passes them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.reminder;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ReminderTypesUseCase_Factory implements Provider<ReminderTypesUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ReminderTypesUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ReminderTypesUseCase get() {
    // Both providers are queried on each call. Whether two returned use cases share the same CSApi
    // or ApiHandler depends only on what those providers return.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static ReminderTypesUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ReminderTypesUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ReminderTypesUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ReminderTypesUseCase(csApi, apiHandler);
  }
}
