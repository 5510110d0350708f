/*
 * Produces RegisterUseCase. The constructor only stores the five providers, and each get()
 * resolves them in the order csApi, apiHandler, localRepo, analyticsManager,
 * syncUserBasedInformationUseCase before calling newInstance. Because no provider is read at
 * construction, the factory can be created before its dependencies can be produced, as long as
 * they can be produced by the first get().
 */
package com.rallemex.rallemex.network.usecases.auth;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import com.rallemex.shared.managers.AnalyticsManager;
import unnamed.LocalRepository;
import unnamed.Provider;

/**
 * Besides CSApi and ApiHandler, RegisterUseCase needs LocalRepository, AnalyticsManager and
 * SyncUserBasedInformationUseCase. All five come from raw providers that are cast only inside
 * get().
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RegisterUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider localRepoProvider;

  private final Provider analyticsManagerProvider;

  private final Provider syncUserBasedInformationUseCaseProvider;

  public RegisterUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localRepoProvider,
      Provider analyticsManagerProvider,
      Provider syncUserBasedInformationUseCaseProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.localRepoProvider = localRepoProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.syncUserBasedInformationUseCaseProvider = syncUserBasedInformationUseCaseProvider;
  }

  @Override
  public RegisterUseCase get() {
    // If any provider throws, the providers after it in this list are not asked and no
    // RegisterUseCase is built.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (LocalRepository) localRepoProvider.get(), (AnalyticsManager) analyticsManagerProvider.get(), (SyncUserBasedInformationUseCase) syncUserBasedInformationUseCaseProvider.get());
  }

  // A static entry point equivalent to the constructor, taking the same five parameters in the
  // same order.
  public static RegisterUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localRepoProvider,
      Provider analyticsManagerProvider,
      Provider syncUserBasedInformationUseCaseProvider) {
    return new RegisterUseCase_Factory(csApiProvider, apiHandlerProvider, localRepoProvider, analyticsManagerProvider, syncUserBasedInformationUseCaseProvider);
  }

  // The parameter order differs from LoginUseCase_Factory, where AnalyticsManager comes second and
  // LocalRepository sixth. Code that copies arguments between the two must reorder them.
  public static RegisterUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      LocalRepository localRepo, AnalyticsManager analyticsManager,
      SyncUserBasedInformationUseCase syncUserBasedInformationUseCase) {
    return new RegisterUseCase(csApi, apiHandler, localRepo, analyticsManager, syncUserBasedInformationUseCase);
  }
}
