/*
 * Produces ProductChangeDatePostUseCase instances by combining a CSApi provider and an ApiHandler
 * provider. create and the constructor only store them, and get() resolves both and hands them to
 * newInstance.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductChangeDatePostUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ProductChangeDatePostUseCase_Factory(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ProductChangeDatePostUseCase_Factory create(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new ProductChangeDatePostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Direct construction path that bypasses the providers. get() delegates to it, so a change to
   * the constructor's arguments has to be mirrored here.
   */
  public static ProductChangeDatePostUseCase newInstance(
      CSApi csApi, ApiHandler apiHandler) {
    return new ProductChangeDatePostUseCase(csApi, apiHandler);
  }

  @Override
  public ProductChangeDatePostUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
