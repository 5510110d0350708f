/*
 * Supplies ArSendQrPostUseCase objects; the two stored providers are left untouched until get(),
 * which pulls one CSApi and one ApiHandler and passes them on.
 */
package com.rallemex.rallemex.network.usecases.ar;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ArSendQrPostUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ArSendQrPostUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ArSendQrPostUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static ArSendQrPostUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ArSendQrPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Static path that skips the providers: callers that already hold both dependencies can build
   * the use case directly, and get() delegates here too.
   */
  public static ArSendQrPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ArSendQrPostUseCase(csApi, apiHandler);
  }
}
