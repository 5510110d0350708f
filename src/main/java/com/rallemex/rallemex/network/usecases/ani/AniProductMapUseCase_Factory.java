package com.rallemex.rallemex.network.usecases.ani;

import unnamed.JsonCodec;
import unnamed.Provider;

/**
 * Holds only the parser provider. Nothing is resolved until an AniProductMapUseCase is requested.
 */
public final class AniProductMapUseCase_Factory implements Provider {
  private final Provider<JsonCodec.Parser> moshiProvider;

  public AniProductMapUseCase_Factory(Provider<JsonCodec.Parser> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static AniProductMapUseCase_Factory create(Provider<JsonCodec.Parser> moshiProvider) {
    return new AniProductMapUseCase_Factory(moshiProvider);
  }

  public static AniProductMapUseCase newInstance(JsonCodec.Parser moshi) {
    return new AniProductMapUseCase(moshi);
  }

  /**
   * Each call creates a separate AniProductMapUseCase from whatever parser the provider returns at
   * that moment.
   */
  @Override
  public AniProductMapUseCase get() {
    return newInstance(moshiProvider.get());
  }
}
