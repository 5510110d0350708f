package com.rallemex.rallemex.network.usecases.ani;

import unnamed.JsonCodec;
import unnamed.Provider;

/**
 * Single-dependency factory. The JsonCodec.Parser is looked up only when get() runs.
 */
public final class AniKeywordMapUseCase_Factory implements Provider {
  private final Provider<JsonCodec.Parser> moshiProvider;

  public AniKeywordMapUseCase_Factory(Provider<JsonCodec.Parser> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static AniKeywordMapUseCase_Factory create(Provider<JsonCodec.Parser> moshiProvider) {
    return new AniKeywordMapUseCase_Factory(moshiProvider);
  }

  public static AniKeywordMapUseCase newInstance(JsonCodec.Parser moshi) {
    return new AniKeywordMapUseCase(moshi);
  }

  /**
   * Returns a new AniKeywordMapUseCase per call, built from a freshly queried parser provider.
   */
  @Override
  public AniKeywordMapUseCase get() {
    return newInstance(moshiProvider.get());
  }
}
