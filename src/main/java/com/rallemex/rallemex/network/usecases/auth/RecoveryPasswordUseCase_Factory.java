/*
 * Wires a CSApi, an ApiHandler and a third dependency into RecoveryPasswordUseCase. create
 * forwards to the constructor, and newInstance is the one place that calls the use case's
 * constructor.
 */
package com.rallemex.rallemex.network.usecases.auth;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Supplies RecoveryPasswordUseCase, one of the inputs RecoverOrChangePasswordUseCase takes. Each
 * get() creates a new instance and asks all three providers again for its CSApi, ApiHandler and
 * PostLoginUseCase.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RecoveryPasswordUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  // Despite its name, the value this provider returns is cast to PostLoginUseCase in get(), so it
  // must supply that type.
  private final Provider syncUserBasedInformationUseCaseProvider;

  public RecoveryPasswordUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider syncUserBasedInformationUseCaseProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.syncUserBasedInformationUseCaseProvider = syncUserBasedInformationUseCaseProvider;
  }

  @Override
  public RecoveryPasswordUseCase get() {
    // Evaluation runs CSApi first, then ApiHandler, then the third provider. A type mismatch in
    // any of them throws ClassCastException before the use case is constructed.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (PostLoginUseCase) syncUserBasedInformationUseCaseProvider.get());
  }

  public static RecoveryPasswordUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider syncUserBasedInformationUseCaseProvider) {
    return new RecoveryPasswordUseCase_Factory(csApiProvider, apiHandlerProvider, syncUserBasedInformationUseCaseProvider);
  }

  public static RecoveryPasswordUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      PostLoginUseCase syncUserBasedInformationUseCase) {
    return new RecoveryPasswordUseCase(csApi, apiHandler, syncUserBasedInformationUseCase);
  }
}
