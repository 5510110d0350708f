/*
 * Assembles a CustomerLegalPermissionPostUseCase from a CSApi, an ApiHandler and a LocalStorage,
 * resolving each through a provider at get() time, so the factory can exist before those objects
 * do.
 */
package com.rallemex.rallemex.network.usecases.customer;

import app.local.LocalStorage;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerLegalPermissionPostUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    private final Provider apiHandlerProvider;
    /**
     * Holds a provider of LocalStorage, cast as such in get(), the same storage type
     * ContactPermissionsGetUseCase_Factory expects.
     */
    private final Provider localRepoProvider;

    public CustomerLegalPermissionPostUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider, Provider localRepoProvider) {
        this.csApiProvider = csApiProvider;
        this.apiHandlerProvider = apiHandlerProvider;
        this.localRepoProvider = localRepoProvider;
    }

    public static CustomerLegalPermissionPostUseCase_Factory create(Provider csApiProvider, Provider apiHandlerProvider, Provider localRepoProvider) {
        return new CustomerLegalPermissionPostUseCase_Factory(csApiProvider, apiHandlerProvider, localRepoProvider);
    }

    public static CustomerLegalPermissionPostUseCase newInstance(CSApi api, ApiHandler handler, LocalStorage localRepo) {
        return new CustomerLegalPermissionPostUseCase(api, handler, localRepo);
    }

    @Override
    public CustomerLegalPermissionPostUseCase get() {
        // Each call asks all three providers afresh and returns a separate use case.
        return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (LocalStorage) localRepoProvider.get());
    }
}
