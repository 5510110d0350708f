/*
 * Builds HomeSearchKeywordUseCase instances from three providers: a LocalRepository, a CSApi and
 * an ApiHandler. The factory only keeps the providers. get resolves them and calls newInstance,
 * which passes them to the constructor in the same order.
 */
package com.rallemex.rallemex.network.usecases.home;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.LocalRepository;
import unnamed.Provider;
import unnamed.Factory;

public final class HomeSearchKeywordUseCase_Factory implements Factory {
  private final Provider localRepoProvider;

  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public HomeSearchKeywordUseCase_Factory(Provider localRepoProvider, Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.localRepoProvider = localRepoProvider;
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static HomeSearchKeywordUseCase_Factory create(Provider localRepoProvider,
      Provider csApiProvider, Provider apiHandlerProvider) {
    return new HomeSearchKeywordUseCase_Factory(localRepoProvider, csApiProvider, apiHandlerProvider);
  }

  /**
   * The parameter order matches the use case constructor: the local repository first, then the
   * API, then its handler.
   */
  public static HomeSearchKeywordUseCase newInstance(LocalRepository localRepo, CSApi csApi,
      ApiHandler apiHandler) {
    return new HomeSearchKeywordUseCase(localRepo, csApi, apiHandler);
  }

  @Override
  public HomeSearchKeywordUseCase get() {
    // The providers are read left to right on each call and their raw results are cast, so a
    // mismatched type fails here with ClassCastException.
    return newInstance((LocalRepository) localRepoProvider.get(), (CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
