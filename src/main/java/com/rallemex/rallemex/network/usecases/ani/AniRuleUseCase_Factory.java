/*
 * Supplies AniRuleUseCase instances. create wraps two providers, and get takes a CSApi and an
 * ApiHandler from them and passes both to newInstance, which calls the constructor.
 */
package com.rallemex.rallemex.network.usecases.ani;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;
import unnamed.Factory;

public final class AniRuleUseCase_Factory implements Factory {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public AniRuleUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static AniRuleUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new AniRuleUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static AniRuleUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new AniRuleUseCase(csApi, apiHandler);
  }

  @Override
  public AniRuleUseCase get() {
    // Both providers are queried on every call, in argument order, and each result is cast, so a
    // provider of the wrong type fails with ClassCastException.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
