/*
 * Produces FacebookLoginUseCase objects, which LoginUseCase_Factory takes as one of its seven
 * inputs. create and the constructor only store the two providers, and nothing is resolved until
 * get().
 */
package com.rallemex.rallemex.network.usecases.auth;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FacebookLoginUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public FacebookLoginUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public FacebookLoginUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static FacebookLoginUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new FacebookLoginUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  // Lets a caller that already holds a CSApi and an ApiHandler build the use case without wrapping
  // them in providers.
  public static FacebookLoginUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new FacebookLoginUseCase(csApi, apiHandler);
  }
}
