/*
 * Builds an ArSendPhoneAuthUseCase from two providers held as fields, one for CSApi and one for
 * ApiHandler, and resolves both only when get() is called.
 */
package com.rallemex.rallemex.network.usecases.ar;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ArSendPhoneAuthUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ArSendPhoneAuthUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Asks the CSApi provider first and the ApiHandler provider second, because Java evaluates
   * arguments left to right, and creates a new use case on every call.
   */
  @Override
  public ArSendPhoneAuthUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static ArSendPhoneAuthUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ArSendPhoneAuthUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ArSendPhoneAuthUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ArSendPhoneAuthUseCase(csApi, apiHandler);
  }
}
