/*
 * Handles a click on the permission dialog by starting the permission-request coroutine from the
 * fragment, if the fragment is still reachable.
 */
package com.base.helper.permission;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Q;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final PermissionManager permissionManager;

    public PermissionDialogClickListener(PermissionManager permissionManager) {
        this.permissionManager = permissionManager;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // When get() returns null, the click does nothing.
        Fragment fragment = (Fragment) this.permissionManager.fragmentRef.get();
        if (fragment != null) {
            // The which argument is ignored, so every button starts the same request.
            Q.h(fragment).b(new PermissionManager$requestPermissions$1(this.permissionManager, null));
        }
    }
}
