/*
 * Supplies ReminderPostUseCase instances from four providers, one more than the delete and put
 * factories because it also needs an AnalyticsManager. The providers are stored in final fields at
 * construction and read only inside get(). get() resolves all four in the constructor's parameter
 * order and forwards them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.reminder;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import com.rallemex.shared.managers.AnalyticsManager;
import unnamed.Provider;

public final class ReminderPostUseCase_Factory implements Provider<ReminderPostUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<AppBehaviour> appBehaviourProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ReminderPostUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider, Provider<AppBehaviour> appBehaviourProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ReminderPostUseCase get() {
    // Arguments go in the order csApi, apiHandler, appBehaviour, analyticsManager to match
    // newInstance. If any provider's get() throws, the exception leaves this method and no use
    // case is built.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get(), appBehaviourProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Only wraps the four providers and calls none of them, so creating the factory triggers no
   * dependency resolution.
   */
  public static ReminderPostUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider, Provider<AppBehaviour> appBehaviourProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ReminderPostUseCase_Factory(csApiProvider, apiHandlerProvider, appBehaviourProvider, analyticsManagerProvider);
  }

  public static ReminderPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      AppBehaviour appBehaviour, AnalyticsManager analyticsManager) {
    return new ReminderPostUseCase(csApi, apiHandler, appBehaviour, analyticsManager);
  }
}
