/*
 * Produces FavoriteProductVariantCodeUseCase instances from four dependencies: a CSApi, an
 * ApiHandler, a LocalRepository and a LocalDataSource. The factory stores one provider per
 * dependency and keeps no other state. On each get(), it resolves all four in that order and
 * passes them by position to the use case constructor.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.rallemex.network.LocalDataSource;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.LocalRepository;
import unnamed.Provider;

public final class FavoriteProductVariantCodeUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    private final Provider apiHandlerProvider;
    private final Provider localRepoProvider;
    /**
     * Yields the LocalDataSource, the fourth and last constructor argument.
     */
    private final Provider localDataSourceProvider;

    public FavoriteProductVariantCodeUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider, Provider localRepoProvider, Provider localDataSourceProvider) {
        this.csApiProvider = csApiProvider;
        this.apiHandlerProvider = apiHandlerProvider;
        this.localRepoProvider = localRepoProvider;
        this.localDataSourceProvider = localDataSourceProvider;
    }

    public static FavoriteProductVariantCodeUseCase_Factory create(Provider csApiProvider, Provider apiHandlerProvider, Provider localRepoProvider, Provider localDataSourceProvider) {
        return new FavoriteProductVariantCodeUseCase_Factory(csApiProvider, apiHandlerProvider, localRepoProvider, localDataSourceProvider);
    }

    /**
     * Used by get(), and callable directly when all four objects are already available.
     */
    public static FavoriteProductVariantCodeUseCase newInstance(CSApi api, ApiHandler handler, LocalRepository localRepo, LocalDataSource localDataSource) {
        return new FavoriteProductVariantCodeUseCase(api, handler, localRepo, localDataSource);
    }

    @Override
    public FavoriteProductVariantCodeUseCase get() {
        // If any provider throws, the earlier providers have already been asked and no use case
        // results.
        return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (LocalRepository) localRepoProvider.get(), (LocalDataSource) localDataSourceProvider.get());
    }
}
