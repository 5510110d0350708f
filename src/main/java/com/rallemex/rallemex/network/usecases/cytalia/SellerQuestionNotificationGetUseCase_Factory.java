package com.rallemex.rallemex.network.usecases.cytalia;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.LocalRepository;
import unnamed.Provider;

/**
 * Unlike its siblings, this factory needs a third dependency, a LocalRepository, which is also
 * held as a provider and resolved on each get().
 */
public final class SellerQuestionNotificationGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<LocalRepository> localRepoProvider;

  public SellerQuestionNotificationGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider, Provider<LocalRepository> localRepoProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.localRepoProvider = localRepoProvider;
  }

  /**
   * Resolves csApi, then apiHandler, then localRepo, left to right, and always builds a new use
   * case.
   */
  @Override
  public SellerQuestionNotificationGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get(), localRepoProvider.get());
  }

  public static SellerQuestionNotificationGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider, Provider<LocalRepository> localRepoProvider) {
    return new SellerQuestionNotificationGetUseCase_Factory(csApiProvider, apiHandlerProvider, localRepoProvider);
  }

  /**
   * Parameter order must match the three-argument constructor exactly.
   */
  public static SellerQuestionNotificationGetUseCase newInstance(CSApi csApi,
      ApiHandler apiHandler, LocalRepository localRepo) {
    return new SellerQuestionNotificationGetUseCase(csApi, apiHandler, localRepo);
  }
}
