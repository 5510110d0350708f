/*
 * Builds a GetInstagramTokenUseCase from a CSApi, an ApiHandler and an AppBehaviour, each drawn
 * from a provider when get() runs, so every call yields a fresh use case.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class GetInstagramTokenUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    private final Provider apiHandlerProvider;
    /**
     * Supplies the AppBehaviour, the third constructor argument, a type
     * CustomerInfoUseCase_Factory also takes.
     */
    private final Provider appBehaviourProvider;

    public GetInstagramTokenUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider, Provider appBehaviourProvider) {
        this.csApiProvider = csApiProvider;
        this.apiHandlerProvider = apiHandlerProvider;
        this.appBehaviourProvider = appBehaviourProvider;
    }

    /**
     * Stores the providers without resolving them; nothing is fetched until get().
     */
    public static GetInstagramTokenUseCase_Factory create(Provider csApiProvider, Provider apiHandlerProvider, Provider appBehaviourProvider) {
        return new GetInstagramTokenUseCase_Factory(csApiProvider, apiHandlerProvider, appBehaviourProvider);
    }

    public static GetInstagramTokenUseCase newInstance(CSApi api, ApiHandler handler, AppBehaviour appBehaviour) {
        return new GetInstagramTokenUseCase(api, handler, appBehaviour);
    }

    @Override
    public GetInstagramTokenUseCase get() {
        // Arguments resolve left to right, then each cast fixes a result to its parameter type.
        return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (AppBehaviour) appBehaviourProvider.get());
    }
}
