package com.rallemex.library.gallery.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.navOptions
import app.flow.DocumentsSelection
import app.flow.PhotoSelection
import by.kirich1409.viewbindingdelegate.viewBinding
import callbacks.FragmentResultCallback
import com.rallemex.rallemex.R
import com.rallemex.library.gallery.databinding.LibrariesFragmentGalleryControllerBinding
import com.rallemex.library.gallery.ui.activity.GalleryControllerActivity.GalleryControllerArg
import com.rallemex.library.gallery.ui.activity.OpenArg
import extensions.onClick
import navigation.NavigationHelper

/**
 * Root gallery controller fragment that decides the initial flow
 * <p>
 * Triggers the document picker when selection mode is "documents"; otherwise requests storage permission
 * and navigates to the folder screen when granted. Manages the permission gate UI.
 * </p>
 */
internal class GalleryControllerFragment :
    Fragment(R.layout.libraries_fragment_gallery_controller) {

    private val binding by viewBinding(LibrariesFragmentGalleryControllerBinding::bind)

    private val args: GalleryControllerArg by lazy {
        // Lazy because arguments are not readable at construction; throws IllegalArgumentException
        // if the bundle yields no arg.
        requireNotNull(OpenArg.fromBundle(requireArguments()))
    }

    /** Shared view model scoped to the hosting activity. */
    internal val viewModel by activityViewModels<GallerySharedViewModel>()

    /** Launcher for document selection using SAF. */
    private val documentLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            DocumentResultCallback(this)
        )

    /** Storage permission needed to read images, depending on the API level. */
    private val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        /**
         * From API 33 image access is granted by READ_MEDIA_IMAGES; READ_EXTERNAL_STORAGE no
         * longer covers it there.
         */
        Manifest.permission.READ_MEDIA_IMAGES
    else
        Manifest.permission.READ_EXTERNAL_STORAGE

    /** Launcher which requests the storage permission. */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            FragmentResultCallback(this, 0)
        )

    /** Launcher which opens the app settings page. */
    val settingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            FragmentResultCallback(this, 1)
        )

        /**
     * Checks permission and navigates to the folder screen if granted; otherwise requests the permission.
     */
    fun checkStoragePermission() {
        val requireContext = requireContext()
        val permissionState = ContextCompat.checkSelfPermission(
            requireContext,
            permission
        )
        val permissionGranted = permissionState == PackageManager.PERMISSION_GRANTED

        if (permissionGranted) {
            val currentEntry = NavigationHelper.getCurrentEntry(fragment = this)
            // Removes this controller from the back stack, so Back from the folder screen does not
            // return here and rerun the permission check.
            val navOptions = navOptions { popUpTo(id = R.id.galleryControllerFragment) { inclusive = true } }
            val destinationId = R.id.galleryFolderFragment
            currentEntry.navigate(destinationId, null, navOptions, null)
        } else {
            // The permission gate stays visible while the request is pending and after a denial,
            // so the settings button remains reachable.
            binding.permissionContainer.isVisible = true
            permissionLauncher.launch(permission)
        }
    }

        /**
     * Binds click handlers and kicks off the selected flow (documents or photos).
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Selection mode decides the whole flow: documents go to the system picker, photos go
        // through the storage permission gate.
        when (val arg = args) {
            is OpenArg -> when (arg.mode) {
                is DocumentsSelection -> {
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        // A type must be set for ACTION_OPEN_DOCUMENT; the wildcard is narrowed by
                        // the EXTRA_MIME_TYPES list below.
                        type = "*/*"

                        val isMultipleSelection = arg.mode.isMultipleSelection
                        // When false the picker returns only one document, which arrives in data
                        // rather than clipData.
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultipleSelection)

                        val modeTypes = arg.mode.modeTypes
                        val mimeTypes = modeTypes.toTypedArray()
                        putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    }
                    // On recreation the picker is already open; its result reaches the re-registered launcher.
                    if (savedInstanceState == null) {
                        documentLauncher.launch(intent)
                    }
                }

                is PhotoSelection -> {
                    checkStoragePermission()
                }
            }
        }


        // Once the user has denied the request, the system may stop showing the dialog, so the app
        // details page is the way to grant it by hand.
        binding.settings.onClick {
            // Opens the app details settings page
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", requireContext().packageName, null)
            )
            settingsLauncher.launch(intent)
        }
    }
}
