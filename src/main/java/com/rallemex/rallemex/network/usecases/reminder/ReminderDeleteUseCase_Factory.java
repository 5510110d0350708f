/*
 * Supplies ReminderDeleteUseCase instances from three providers. The constructor or create keeps
 * the providers in final fields, and each get() call resolves a CSApi, an ApiHandler and an
 * AppBehaviour from them and passes them to newInstance. Building the factory calls none of the
 * providers; they are first used inside get().
 */
package com.rallemex.rallemex.network.usecases.reminder;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ReminderDeleteUseCase_Factory implements Provider<ReminderDeleteUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<AppBehaviour> appBehaviourProvider;

  public ReminderDeleteUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider, Provider<AppBehaviour> appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  @Override
  public ReminderDeleteUseCase get() {
    // Calls get() once on each of the three providers, in the order the use case constructor takes
    // them, so every call returns a newly constructed ReminderDeleteUseCase.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get(), appBehaviourProvider.get());
  }

  public static ReminderDeleteUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider, Provider<AppBehaviour> appBehaviourProvider) {
    return new ReminderDeleteUseCase_Factory(csApiProvider, apiHandlerProvider, appBehaviourProvider);
  }

  public static ReminderDeleteUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      AppBehaviour appBehaviour) {
    return new ReminderDeleteUseCase(csApi, apiHandler, appBehaviour);
  }
}
