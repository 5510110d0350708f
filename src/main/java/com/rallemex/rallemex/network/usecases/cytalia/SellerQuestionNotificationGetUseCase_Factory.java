package com.rallemex.rallemex.network.usecases.cytalia;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Unlike its siblings, this factory needs a third dependency, an AppBehaviour, which is also
 * held as a provider and resolved on each get().
 */
public final class SellerQuestionNotificationGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<AppBehaviour> appBehaviourProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public SellerQuestionNotificationGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<AppBehaviour> appBehaviourProvider, Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.appBehaviourProvider = appBehaviourProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Resolves csApi, then appBehaviour, then apiHandler, left to right, and always builds a new use
   * case.
   */
  @Override
  public SellerQuestionNotificationGetUseCase get() {
    return newInstance(csApiProvider.get(), appBehaviourProvider.get(), apiHandlerProvider.get());
  }

  public static SellerQuestionNotificationGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<AppBehaviour> appBehaviourProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new SellerQuestionNotificationGetUseCase_Factory(csApiProvider, appBehaviourProvider, apiHandlerProvider);
  }

  /**
   * Parameter order must match the three-argument constructor exactly.
   */
  public static SellerQuestionNotificationGetUseCase newInstance(CSApi csApi,
      AppBehaviour appBehaviour, ApiHandler apiHandler) {
    return new SellerQuestionNotificationGetUseCase(csApi, appBehaviour, apiHandler);
  }
}
