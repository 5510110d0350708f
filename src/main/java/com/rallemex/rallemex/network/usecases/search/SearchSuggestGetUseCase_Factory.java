/*
 * Supplies SearchSuggestGetUseCase objects: get() pulls a CSApi and an ApiHandler from the stored
 * providers at call time and passes them to newInstance, the only place the constructor runs.
 * Building the factory through create() or the constructor only keeps the providers and resolves
 * nothing.
 */
package com.rallemex.rallemex.network.usecases.search;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class SearchSuggestGetUseCase_Factory implements Provider<SearchSuggestGetUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public SearchSuggestGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public SearchSuggestGetUseCase get() {
    // Every call builds a new use case, since newInstance always uses new rather than returning a
    // kept instance.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static SearchSuggestGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new SearchSuggestGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static SearchSuggestGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new SearchSuggestGetUseCase(csApi, apiHandler);
  }
}
