/*
 * Creates ForgotPasswordUseCase from a CSApi and an ApiHandler. Both are fetched from their
 * providers on each get() call rather than at construction, so a provider failure shows up only
 * then.
 */
package com.rallemex.rallemex.network.usecases.auth;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ForgotPasswordUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public ForgotPasswordUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ForgotPasswordUseCase get() {
    // The raw providers are cast here, not in the constructor, so a provider wired to the wrong
    // type is detected only when this line throws ClassCastException.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static ForgotPasswordUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new ForgotPasswordUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ForgotPasswordUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ForgotPasswordUseCase(csApi, apiHandler);
  }
}
