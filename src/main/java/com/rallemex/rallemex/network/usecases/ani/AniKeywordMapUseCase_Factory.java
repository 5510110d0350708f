/*
 * Supplies AniKeywordMapUseCase objects built around a Moshi.Builder. create wraps the builder
 * provider, newInstance takes a builder directly, and get() joins the two by resolving the
 * provider.
 */
package com.rallemex.rallemex.network.usecases.ani;

import com.squareup.moshi.Moshi;
import unnamed.Provider;

/**
 * Single-dependency factory. The Moshi.Builder is looked up only when get() runs.
 */
public final class AniKeywordMapUseCase_Factory implements Provider {
  private final Provider<Moshi.Builder> moshiProvider;

  public AniKeywordMapUseCase_Factory(Provider<Moshi.Builder> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static AniKeywordMapUseCase_Factory create(Provider<Moshi.Builder> moshiProvider) {
    return new AniKeywordMapUseCase_Factory(moshiProvider);
  }

  public static AniKeywordMapUseCase newInstance(Moshi.Builder moshi) {
    return new AniKeywordMapUseCase(moshi);
  }

  @Override
  public AniKeywordMapUseCase get() {
    // The provider is asked again on every call and a new use case is built each time.
    return newInstance(moshiProvider.get());
  }
}
