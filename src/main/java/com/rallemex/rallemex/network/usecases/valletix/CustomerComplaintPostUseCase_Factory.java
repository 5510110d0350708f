/*
 * Builds CustomerComplaintPostUseCase objects; each get() call pulls a CSApi and an ApiHandler
 * from the stored providers and passes them to the use case constructor through newInstance.
 */
package com.rallemex.rallemex.network.usecases.valletix;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerComplaintPostUseCase_Factory implements Provider<CustomerComplaintPostUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public CustomerComplaintPostUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CustomerComplaintPostUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CustomerComplaintPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * The argument order, CSApi then ApiHandler, matches the constructor, and the same two types in
   * the same order are used by every two-dependency factory in this package.
   */
  public static CustomerComplaintPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CustomerComplaintPostUseCase(csApi, apiHandler);
  }

  @Override
  public CustomerComplaintPostUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
