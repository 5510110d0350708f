/*
 * Constructs a ContactPermissionsGetUseCase from a CSApi, an ApiHandler and a LocalStorage, all
 * pulled from providers only when get() is called rather than when the factory is made.
 */
package com.rallemex.rallemex.network.usecases.customer;

import app.local.LocalStorage;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Needs a LocalStorage besides the API pair. The three providers go to create() in the same
 * order as newInstance's parameters.
 */
public final class ContactPermissionsGetUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    private final Provider apiHandlerProvider;
    /**
     * Although named as a repository, this provider must yield a LocalStorage, since get() casts
     * its result to that type.
     */
    private final Provider localRepoProvider;

    public ContactPermissionsGetUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider, Provider localRepoProvider) {
        this.csApiProvider = csApiProvider;
        this.apiHandlerProvider = apiHandlerProvider;
        this.localRepoProvider = localRepoProvider;
    }

    public static ContactPermissionsGetUseCase_Factory create(Provider csApiProvider, Provider apiHandlerProvider, Provider localRepoProvider) {
        return new ContactPermissionsGetUseCase_Factory(csApiProvider, apiHandlerProvider, localRepoProvider);
    }

    public static ContactPermissionsGetUseCase newInstance(CSApi api, ApiHandler handler, LocalStorage localRepo) {
        return new ContactPermissionsGetUseCase(api, handler, localRepo);
    }

    @Override
    public ContactPermissionsGetUseCase get() {
        // Every call produces a new use case; a provider returning null passes null straight into
        // the constructor, as nothing here checks for it.
        return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (LocalStorage) localRepoProvider.get());
    }
}
