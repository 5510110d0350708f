package com.rallemex.rallemex.network.usecases.auth;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Supplies RecoveryPasswordUseCase, one of the inputs RecoverOrChangePasswordUseCase takes. Each
 * get() creates a new instance and asks both providers again for its CSApi and ApiHandler.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RecoveryPasswordUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public RecoveryPasswordUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public RecoveryPasswordUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static RecoveryPasswordUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new RecoveryPasswordUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static RecoveryPasswordUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new RecoveryPasswordUseCase(csApi, apiHandler);
  }
}
