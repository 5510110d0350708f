/*
 * Only stores the home view model passed in and adds no methods of its own.
 */
package app.home;

import callbacks.FunctionMarkerU;

public final class HomeAdapterFactory implements FunctionMarkerU {
    public final com.rallemex.rallemex.ui.home.HomeViewModel host;

    public HomeAdapterFactory(com.rallemex.rallemex.ui.home.HomeViewModel host) {
        this.host = host;
    }
}
