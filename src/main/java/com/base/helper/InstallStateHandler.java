package com.base.helper;

import android.util.Log;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import app.model6.AppVersionModel;

/**
 * Routes install-state updates from the update flow to the update helper.
 */
public final class InstallStateHandler implements InstallStateUpdatedListener {
    public final AppUpdateHelper updateHelper;

    public InstallStateHandler(AppUpdateHelper appUpdateHelper) {
        this.updateHelper = appUpdateHelper;
    }

    // Statuses 5 and 6 show the update dialog again when an update is still required; 11 completes or asks to install
    @Override
    public final void onStateUpdate(InstallState state) {
        int status = state.installStatus();
        if (status != 5 && status != 6) {
            if (status == 11) {
                if (this.updateHelper.isUpdateRequired()) {
                    // When the update is required, the update is completed at once instead of
                    // showing the install dialog.
                    this.updateHelper.getAppUpdateManager().completeUpdate();
                } else {
                    // For an optional update, the install dialog is shown (from a coroutine of
                    // the activity).
                    this.updateHelper.showInstallDialog();
                }
            } else {
                Log.d("AppUpdate", "Update status: " + state.installStatus());
            }
        } else {
            AppUpdateHelper appUpdateHelper = this.updateHelper;
            AppVersionModel appVersionModel = appUpdateHelper.getUpdateInfo();
            // Nothing is shown until update info has been loaded.
            if (appVersionModel != null && appUpdateHelper.isUpdateRequired()) {
                appUpdateHelper.showUpdateDialog(appVersionModel);
            }
        }
    }
}
