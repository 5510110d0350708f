/*
 * Builds ChangePasswordUseCase objects from a CSApi provider and an ApiHandler provider. get()
 * resolves both and passes them to newInstance, which calls the constructor directly.
 */
package com.rallemex.rallemex.network.usecases.auth;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ChangePasswordUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public ChangePasswordUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ChangePasswordUseCase get() {
    // Java evaluates arguments left to right, so csApiProvider is asked before apiHandlerProvider.
    // A provider that returns the wrong type fails here with ClassCastException, and a null
    // provider fails with NullPointerException.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static ChangePasswordUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new ChangePasswordUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ChangePasswordUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ChangePasswordUseCase(csApi, apiHandler);
  }
}
