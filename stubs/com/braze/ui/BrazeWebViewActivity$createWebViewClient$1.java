// Stand-in for the web view client that the Braze SDK's BrazeWebViewActivity creates (the SDK is not served
// by any registry), under the name the app's dispatcher calls: only its log-line helper; loads nothing.
package com.braze.ui;

public final class BrazeWebViewActivity$createWebViewClient$1 {
    public static String b() {
        return "BrazeWebViewActivity: createWebViewClient b";
    }
}
