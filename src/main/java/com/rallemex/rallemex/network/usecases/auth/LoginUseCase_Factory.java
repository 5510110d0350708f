/*
 * Assembles LoginUseCase from seven dependencies: an ApiHandler, an AnalyticsManager, the
 * email-and-password, Facebook and Google login use cases, a LocalRepository and a
 * SyncUserBasedInformationUseCase. The constructor only stores the providers. get() resolves all
 * seven in parameter order and hands them to newInstance, which calls the LoginUseCase
 * constructor. Because every field is a raw Provider, the intended types are checked only by the
 * casts in get(), at run time.
 */
package com.rallemex.rallemex.network.usecases.auth;

import com.rallemex.corev2.managers.ApiHandler;

import com.rallemex.shared.managers.AnalyticsManager;
import unnamed.LocalRepository;
import unnamed.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class LoginUseCase_Factory implements Provider {
  private final Provider apiHandlerProvider;

  private final Provider analyticsManagerProvider;

  private final Provider emailAndPasswordLoginUseCaseProvider;

  private final Provider facebookLoginUseCaseProvider;

  private final Provider googleLoginUseCaseProvider;

  private final Provider localRepoProvider;

  private final Provider syncUserBasedInformationUseCaseProvider;

  public LoginUseCase_Factory(Provider apiHandlerProvider,
      Provider analyticsManagerProvider,
      Provider emailAndPasswordLoginUseCaseProvider,
      Provider facebookLoginUseCaseProvider,
      Provider googleLoginUseCaseProvider,
      Provider localRepoProvider,
      Provider syncUserBasedInformationUseCaseProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.emailAndPasswordLoginUseCaseProvider = emailAndPasswordLoginUseCaseProvider;
    this.facebookLoginUseCaseProvider = facebookLoginUseCaseProvider;
    this.googleLoginUseCaseProvider = googleLoginUseCaseProvider;
    this.localRepoProvider = localRepoProvider;
    this.syncUserBasedInformationUseCaseProvider = syncUserBasedInformationUseCaseProvider;
  }

  @Override
  public LoginUseCase get() {
    // Providers are asked in the written order, apiHandler first and
    // syncUserBasedInformationUseCase last. If one of them throws, the later ones are never
    // queried and no LoginUseCase is built.
    return newInstance((ApiHandler) apiHandlerProvider.get(), (AnalyticsManager) analyticsManagerProvider.get(), (EmailAndPasswordLoginUseCase) emailAndPasswordLoginUseCaseProvider.get(), (FacebookLoginUseCase) facebookLoginUseCaseProvider.get(), (GoogleLoginUseCase) googleLoginUseCaseProvider.get(), (LocalRepository) localRepoProvider.get(), (SyncUserBasedInformationUseCase) syncUserBasedInformationUseCaseProvider.get());
  }

  public static LoginUseCase_Factory create(Provider apiHandlerProvider,
      Provider analyticsManagerProvider,
      Provider emailAndPasswordLoginUseCaseProvider,
      Provider facebookLoginUseCaseProvider,
      Provider googleLoginUseCaseProvider,
      Provider localRepoProvider,
      Provider syncUserBasedInformationUseCaseProvider) {
    // create, the constructor and newInstance list the seven parameters in the same order.
    // Swapping two raw providers still compiles, but it makes the matching cast in get() throw
    // ClassCastException.
    return new LoginUseCase_Factory(apiHandlerProvider, analyticsManagerProvider, emailAndPasswordLoginUseCaseProvider, facebookLoginUseCaseProvider, googleLoginUseCaseProvider, localRepoProvider, syncUserBasedInformationUseCaseProvider);
  }

  public static LoginUseCase newInstance(ApiHandler apiHandler,
      AnalyticsManager analyticsManager, EmailAndPasswordLoginUseCase emailAndPasswordLoginUseCase,
      FacebookLoginUseCase facebookLoginUseCase, GoogleLoginUseCase googleLoginUseCase,
      LocalRepository localRepo, SyncUserBasedInformationUseCase syncUserBasedInformationUseCase) {
    return new LoginUseCase(apiHandler, analyticsManager, emailAndPasswordLoginUseCase, facebookLoginUseCase, googleLoginUseCase, localRepo, syncUserBasedInformationUseCase);
  }
}
