/*
 * Makes GetMetaPhotosUseCase objects from a CSApi and an ApiHandler obtained through two
 * providers, with one new use case per get() call.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class GetMetaPhotosUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    private final Provider apiHandlerProvider;

    public GetMetaPhotosUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
        this.csApiProvider = csApiProvider;
        this.apiHandlerProvider = apiHandlerProvider;
    }

    /**
     * Each call returns a separate factory wrapping the given providers.
     */
    public static GetMetaPhotosUseCase_Factory create(Provider csApiProvider, Provider apiHandlerProvider) {
        return new GetMetaPhotosUseCase_Factory(csApiProvider, apiHandlerProvider);
    }

    public static GetMetaPhotosUseCase newInstance(CSApi api, ApiHandler handler) {
        return new GetMetaPhotosUseCase(api, handler);
    }

    @Override
    public GetMetaPhotosUseCase get() {
        // Both providers are asked again on every call, and their untyped results are cast before
        // construction.
        return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
    }
}
