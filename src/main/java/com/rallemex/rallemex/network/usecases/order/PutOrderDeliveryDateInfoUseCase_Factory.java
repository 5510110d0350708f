/*
 * Supplies PutOrderDeliveryDateInfoUseCase objects. The factory holds a CSApi provider and an
 * ApiHandler provider, and each get() resolves both and passes them through newInstance to the
 * constructor, so every call builds a new use case.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class PutOrderDeliveryDateInfoUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public PutOrderDeliveryDateInfoUseCase_Factory(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static PutOrderDeliveryDateInfoUseCase_Factory create(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new PutOrderDeliveryDateInfoUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static PutOrderDeliveryDateInfoUseCase newInstance(
      CSApi csApi, ApiHandler apiHandler) {
    return new PutOrderDeliveryDateInfoUseCase(csApi, apiHandler);
  }

  /**
   * Neither provider is checked when it is stored, so a null one surfaces here as a
   * NullPointerException on the first get().
   */
  @Override
  public PutOrderDeliveryDateInfoUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
