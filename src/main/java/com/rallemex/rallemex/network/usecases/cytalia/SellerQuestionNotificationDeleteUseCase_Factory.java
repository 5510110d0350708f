/*
 * Builds SellerQuestionNotificationDeleteUseCase objects from a CSApi and an ApiHandler, each
 * taken from its own provider; the factory stores only the providers, never the resolved values.
 */
package com.rallemex.rallemex.network.usecases.cytalia;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class SellerQuestionNotificationDeleteUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public SellerQuestionNotificationDeleteUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Every call asks both providers again, CSApi first, and returns a use case that is not shared
   * with earlier callers.
   */
  @Override
  public SellerQuestionNotificationDeleteUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  /**
   * Only stores the two providers; nothing is resolved until get().
   */
  public static SellerQuestionNotificationDeleteUseCase_Factory create(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new SellerQuestionNotificationDeleteUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static SellerQuestionNotificationDeleteUseCase newInstance(CSApi csApi,
      ApiHandler apiHandler) {
    return new SellerQuestionNotificationDeleteUseCase(csApi, apiHandler);
  }
}
