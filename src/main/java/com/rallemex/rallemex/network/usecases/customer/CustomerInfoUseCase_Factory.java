/*
 * Creates a CustomerInfoUseCase from four dependencies: a CSApi, an ApiHandler, a LocalRepository
 * and an AppBehaviour, each obtained from its own provider. The factory keeps nothing but those
 * providers. Whoever built the providers decides how long each dependency lives and whether it is
 * shared; get() just combines them into a new use case.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.LocalRepository;
import unnamed.Provider;

public final class CustomerInfoUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    private final Provider apiHandlerProvider;
    private final Provider localRepoProvider;
    private final Provider appBehaviourProvider;

    public CustomerInfoUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider, Provider localRepoProvider, Provider appBehaviourProvider) {
        this.csApiProvider = csApiProvider;
        this.apiHandlerProvider = apiHandlerProvider;
        this.localRepoProvider = localRepoProvider;
        this.appBehaviourProvider = appBehaviourProvider;
    }

    /**
     * Providers must be passed in the same order as newInstance's parameters, because they are
     * stored by position and each is cast to the type at that position.
     */
    public static CustomerInfoUseCase_Factory create(Provider csApiProvider, Provider apiHandlerProvider, Provider localRepoProvider, Provider appBehaviourProvider) {
        return new CustomerInfoUseCase_Factory(csApiProvider, apiHandlerProvider, localRepoProvider, appBehaviourProvider);
    }

    public static CustomerInfoUseCase newInstance(CSApi api, ApiHandler handler, LocalRepository localRepo, AppBehaviour appBehaviour) {
        return new CustomerInfoUseCase(api, handler, localRepo, appBehaviour);
    }

    @Override
    public CustomerInfoUseCase get() {
        // Evaluated left to right, ending with the AppBehaviour provider.
        return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (LocalRepository) localRepoProvider.get(), (AppBehaviour) appBehaviourProvider.get());
    }
}
