package com.rallemex.rallemex.network.usecases.auth;

import com.rallemex.corev2.managers.ApiHandler;

import com.rallemex.shared.managers.AnalyticsManager;
import unnamed.LocalRepository;
import unnamed.Provider;

/**
 * Builds RecoverOrChangePasswordUseCase from six providers. ChangePasswordUseCase and
 * RecoveryPasswordUseCase arrive as ready instances, so whether they share this factory's
 * ApiHandler depends only on the providers passed in.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RecoverOrChangePasswordUseCase_Factory implements Provider {
  private final Provider apiHandlerProvider;

  private final Provider localRepoProvider;

  private final Provider analyticsManagerProvider;

  private final Provider changePasswordUseCaseProvider;

  private final Provider recoveryPasswordUseCaseProvider;

  private final Provider syncUserBasedInformationUseCaseProvider;

  public RecoverOrChangePasswordUseCase_Factory(Provider apiHandlerProvider,
      Provider localRepoProvider,
      Provider analyticsManagerProvider,
      Provider changePasswordUseCaseProvider,
      Provider recoveryPasswordUseCaseProvider,
      Provider syncUserBasedInformationUseCaseProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.localRepoProvider = localRepoProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
    this.recoveryPasswordUseCaseProvider = recoveryPasswordUseCaseProvider;
    this.syncUserBasedInformationUseCaseProvider = syncUserBasedInformationUseCaseProvider;
  }

  @Override
  public RecoverOrChangePasswordUseCase get() {
    // Providers are resolved in the order written. That order differs from LoginUseCase_Factory,
    // with localRepo second here, so create, the constructor and newInstance must all keep this
    // same order.
    return newInstance((ApiHandler) apiHandlerProvider.get(), (LocalRepository) localRepoProvider.get(), (AnalyticsManager) analyticsManagerProvider.get(), (ChangePasswordUseCase) changePasswordUseCaseProvider.get(), (RecoveryPasswordUseCase) recoveryPasswordUseCaseProvider.get(), (SyncUserBasedInformationUseCase) syncUserBasedInformationUseCaseProvider.get());
  }

  // All six parameters are raw Provider, so the compiler cannot catch a reordering. It surfaces as
  // a ClassCastException on the next get().
  public static RecoverOrChangePasswordUseCase_Factory create(
      Provider apiHandlerProvider, Provider localRepoProvider,
      Provider analyticsManagerProvider,
      Provider changePasswordUseCaseProvider,
      Provider recoveryPasswordUseCaseProvider,
      Provider syncUserBasedInformationUseCaseProvider) {
    return new RecoverOrChangePasswordUseCase_Factory(apiHandlerProvider, localRepoProvider, analyticsManagerProvider, changePasswordUseCaseProvider, recoveryPasswordUseCaseProvider, syncUserBasedInformationUseCaseProvider);
  }

  public static RecoverOrChangePasswordUseCase newInstance(ApiHandler apiHandler,
      LocalRepository localRepo, AnalyticsManager analyticsManager,
      ChangePasswordUseCase changePasswordUseCase,
      RecoveryPasswordUseCase recoveryPasswordUseCase,
      SyncUserBasedInformationUseCase syncUserBasedInformationUseCase) {
    return new RecoverOrChangePasswordUseCase(apiHandler, localRepo, analyticsManager, changePasswordUseCase, recoveryPasswordUseCase, syncUserBasedInformationUseCase);
  }
}
