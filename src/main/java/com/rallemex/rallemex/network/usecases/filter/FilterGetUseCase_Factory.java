/*
 * Supplies FilterGetUseCase instances from three stored providers, resolving each one on every
 * get() call and passing the results to the use case constructor through newInstance.
 */
package com.rallemex.rallemex.network.usecases.filter;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class FilterGetUseCase_Factory implements Provider<FilterGetUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<AppBehaviour> appBehaviourProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public FilterGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<AppBehaviour> appBehaviourProvider, Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.appBehaviourProvider = appBehaviourProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static FilterGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<AppBehaviour> appBehaviourProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new FilterGetUseCase_Factory(csApiProvider, appBehaviourProvider, apiHandlerProvider);
  }

  /**
   * The order here is CSApi, AppBehaviour, ApiHandler, mirroring the FilterGetUseCase constructor
   * call below. The favorites factory takes the same three types with the last two swapped, so the
   * two signatures are not interchangeable.
   */
  public static FilterGetUseCase newInstance(CSApi csApi, AppBehaviour appBehaviour,
      ApiHandler apiHandler) {
    return new FilterGetUseCase(csApi, appBehaviour, apiHandler);
  }

  @Override
  public FilterGetUseCase get() {
    return newInstance(csApiProvider.get(), appBehaviourProvider.get(), apiHandlerProvider.get());
  }
}
