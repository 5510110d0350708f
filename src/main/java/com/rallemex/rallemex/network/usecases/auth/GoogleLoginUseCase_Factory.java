/*
 * Wires a CSApi and an ApiHandler into GoogleLoginUseCase. LoginUseCase_Factory receives the
 * result through its googleLoginUseCaseProvider.
 */
package com.rallemex.rallemex.network.usecases.auth;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class GoogleLoginUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public GoogleLoginUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public GoogleLoginUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  // Equivalent to calling the constructor. Both keep the order csApi then apiHandler, which get()
  // relies on because the raw Provider types cannot enforce it.
  public static GoogleLoginUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new GoogleLoginUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static GoogleLoginUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new GoogleLoginUseCase(csApi, apiHandler);
  }
}
