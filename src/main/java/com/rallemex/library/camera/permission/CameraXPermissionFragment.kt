/*
 * Gates the camera screen behind runtime permissions. When the view is created, it shows a
 * description that depends on whether the current config is video and wires a debounced settings
 * button. It then navigates to the camera if every permission is already granted, or launches a
 * request otherwise. Two result launchers are registered when the fragment is constructed, each
 * sending results to a PermissionResultHandler that holds this fragment.
 */
package com.rallemex.library.camera.permission

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import kotlin.jvm.internal.Ref
import com.rallemex.library.camera.databinding.LibrariesFragmentCameraPermissionBinding
import app.camera.recording.ConfigHolder
import app.clicks.ClickHandler
import app.permission.PermissionResultHandler
import contracts.ResultContract
import providers.PermissionsProvider

class CameraXPermissionFragment : Fragment(R.layout.libraries_fragment_camera_permission) {
    private val binding by viewBinding(LibrariesFragmentCameraPermissionBinding::bind)

    /**
     * Built on first use, which happens in onViewCreated at the latest.
     */
    private val permissions by lazy(PermissionsProvider(this))


    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the fragment reaches the created state.
     */
    private val permissionLauncher = registerForActivityResult(
        ResultContract(1),
        PermissionResultHandler(this, 0)
    )


    /**
     * Uses a different ResultContract and handler argument from the permission launcher. It is
     * internal, so other code in the module can launch it.
     */
    internal val settingsLauncher = registerForActivityResult(
        ResultContract(3),
        PermissionResultHandler(this, 1)
    )

    /** The permissions this page asks for (PermissionResultHandler checks them again). */
    val requiredPermissions: Array<String>
        get() = permissions

    /** Every permission is granted: the camera opens. */
    fun onPermissionsGranted() = navigateToCamera()

    private fun navigateToCamera() {
        findNavController().navigate(
            R.id.cameraXFragment,
            null,
            navOptions {
                // Removes this screen from the back stack, so pressing back from the camera does
                // not come back here.
                popUpTo(R.id.cameraXPermissionFragment) { inclusive = true }
            },
            null
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.permissionDescription.setText(
            if (ConfigHolder.currentConfig().isVideo())
                R.string.permission_description_all
            else
                R.string.permission_description_camera
        )

        // Time of the last accepted click, used to debounce the settings button
        val lastClickTime = Ref.LongRef()
        lastClickTime.element = System.currentTimeMillis()
        binding.settings.setOnClickListener(ClickHandler(lastClickTime, this))

        // An empty permission array counts as all granted, because all() is true on an empty
        // collection.
        if (permissions.all { per ->
                ContextCompat.checkSelfPermission(requireContext(), per) == PackageManager.PERMISSION_GRANTED
            }) {
            navigateToCamera()
        } else {
            // The whole array is requested at once, including any permissions already granted.
            permissionLauncher.launch(permissions)
        }
    }
}
