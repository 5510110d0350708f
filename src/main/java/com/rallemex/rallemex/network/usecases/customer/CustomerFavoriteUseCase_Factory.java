/*
 * Builds CustomerFavoriteUseCase objects from a CSApi, an ApiHandler and a LocalRepository; the
 * three providers are stored at construction, and each get() asks all of them in order before
 * calling the use case constructor.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.LocalRepository;
import unnamed.Provider;

public final class CustomerFavoriteUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    private final Provider apiHandlerProvider;
    /**
     * Must supply a LocalRepository, unlike the LocalStorage expected by the similarly named
     * provider in the contact permission factories.
     */
    private final Provider localRepoProvider;

    public CustomerFavoriteUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider, Provider localRepoProvider) {
        this.csApiProvider = csApiProvider;
        this.apiHandlerProvider = apiHandlerProvider;
        this.localRepoProvider = localRepoProvider;
    }

    public static CustomerFavoriteUseCase_Factory create(Provider csApiProvider, Provider apiHandlerProvider, Provider localRepoProvider) {
        return new CustomerFavoriteUseCase_Factory(csApiProvider, apiHandlerProvider, localRepoProvider);
    }

    public static CustomerFavoriteUseCase newInstance(CSApi api, ApiHandler handler, LocalRepository localRepo) {
        return new CustomerFavoriteUseCase(api, handler, localRepo);
    }

    @Override
    public CustomerFavoriteUseCase get() {
        // An exception from any provider propagates out of get() and no use case is built, though
        // the providers before it have already been called.
        return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (LocalRepository) localRepoProvider.get());
    }
}
