/*
 * Supplies RealtimeWidgetGetUseCase instances from a CSApi provider and an ApiHandler provider.
 * create and the constructor only store the providers, and get reads both and forwards them to
 * newInstance, which returns a new use case each time.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class RealtimeWidgetGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public RealtimeWidgetGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static RealtimeWidgetGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new RealtimeWidgetGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Callers that already hold both dependencies can build the use case here without going through
   * any provider.
   */
  public static RealtimeWidgetGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new RealtimeWidgetGetUseCase(csApi, apiHandler);
  }

  @Override
  public RealtimeWidgetGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
