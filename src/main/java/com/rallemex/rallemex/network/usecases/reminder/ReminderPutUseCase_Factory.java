/*
 * Supplies ReminderPutUseCase instances. The three providers given to the constructor or create
 * are kept in final fields. Each get() resolves a CSApi, an ApiHandler and an AppBehaviour from
 * them and passes all three to newInstance.
 */
package com.rallemex.rallemex.network.usecases.reminder;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ReminderPutUseCase_Factory implements Provider<ReminderPutUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<AppBehaviour> appBehaviourProvider;

  /**
   * The providers are stored without a null check. A null provider therefore fails with a
   * NullPointerException only later, when get() dereferences it.
   */
  public ReminderPutUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider, Provider<AppBehaviour> appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  @Override
  public ReminderPutUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get(), appBehaviourProvider.get());
  }

  public static ReminderPutUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider, Provider<AppBehaviour> appBehaviourProvider) {
    return new ReminderPutUseCase_Factory(csApiProvider, apiHandlerProvider, appBehaviourProvider);
  }

  /**
   * Builds the use case from already-resolved values, bypassing the providers entirely.
   */
  public static ReminderPutUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      AppBehaviour appBehaviour) {
    return new ReminderPutUseCase(csApi, apiHandler, appBehaviour);
  }
}
