package com.base.helper;

import android.util.Log;

import androidx.lifecycle.Q;

import com.google.android.play.core.install.zza;

import coroutines.CoroutineScopes;

import app.model6.AppVersionModel;

/**
 * Routes install-state updates from the update flow to the update helper.
 */
public final class InstallStateHandler {
    public final AppUpdateHelper updateHelper;

    public InstallStateHandler(AppUpdateHelper appUpdateHelper) {
        this.updateHelper = appUpdateHelper;
    }

    // Statuses 5 and 6 show the update dialog again when an update is still required; 11 completes or asks to install
    public final void handleInstallState(zza state) {
        int status = state.a();
        if (status != 5 && status != 6) {
            if (status == 11) {
                if (this.updateHelper.isUpdateRequired()) {
                    // When the update is required, a() is called on the update manager instead of
                    // showing the install dialog.
                    this.updateHelper.appUpdateManager.a();
                } else {
                    // For an optional update, the install dialog is shown from a launched
                    // coroutine.
                    CoroutineScopes.launch(Q.h(this.updateHelper.activity), null, null, new AppUpdateHelper$showInstallDialog$1(this.updateHelper, null), 3);
                }
            } else {
                Log.d("AppUpdate", "Update status: " + state.a());
            }
        } else {
            AppUpdateHelper appUpdateHelper = this.updateHelper;
            AppVersionModel appVersionModel = appUpdateHelper.updateInfo;
            // Nothing is shown until update info has been loaded.
            if (appVersionModel != null && appUpdateHelper.isUpdateRequired()) {
                appUpdateHelper.showUpdateDialog(appVersionModel);
            }
        }
    }
}
