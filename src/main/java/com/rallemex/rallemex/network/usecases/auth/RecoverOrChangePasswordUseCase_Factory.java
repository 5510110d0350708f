package com.rallemex.rallemex.network.usecases.auth;

import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Builds RecoverOrChangePasswordUseCase from three providers. ChangePasswordUseCase and
 * RecoveryPasswordUseCase arrive as ready instances, so whether they share this factory's
 * ApiHandler depends only on the providers passed in.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RecoverOrChangePasswordUseCase_Factory implements Provider {
  private final Provider apiHandlerProvider;

  private final Provider changePasswordUseCaseProvider;

  private final Provider recoveryPasswordUseCaseProvider;

  public RecoverOrChangePasswordUseCase_Factory(Provider apiHandlerProvider,
      Provider changePasswordUseCaseProvider,
      Provider recoveryPasswordUseCaseProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
    this.recoveryPasswordUseCaseProvider = recoveryPasswordUseCaseProvider;
  }

  @Override
  public RecoverOrChangePasswordUseCase get() {
    // Providers are resolved in the order written, the constructor's order, so create, the
    // constructor and newInstance must all keep this same order.
    return newInstance((ApiHandler) apiHandlerProvider.get(), (ChangePasswordUseCase) changePasswordUseCaseProvider.get(), (RecoveryPasswordUseCase) recoveryPasswordUseCaseProvider.get());
  }

  // All three parameters are raw Provider, so the compiler cannot catch a reordering. It surfaces
  // as a ClassCastException on the next get().
  public static RecoverOrChangePasswordUseCase_Factory create(
      Provider apiHandlerProvider,
      Provider changePasswordUseCaseProvider,
      Provider recoveryPasswordUseCaseProvider) {
    return new RecoverOrChangePasswordUseCase_Factory(apiHandlerProvider, changePasswordUseCaseProvider, recoveryPasswordUseCaseProvider);
  }

  public static RecoverOrChangePasswordUseCase newInstance(ApiHandler apiHandler,
      ChangePasswordUseCase changePasswordUseCase,
      RecoveryPasswordUseCase recoveryPasswordUseCase) {
    return new RecoverOrChangePasswordUseCase(apiHandler, changePasswordUseCase, recoveryPasswordUseCase);
  }
}
