/*
 * Builds the image picker binding from the fragment's existing root view; requireView throws if
 * the view is not created yet.
 */
package com.rallemex.rallemex.ui.imagepicker

import androidx.fragment.app.Fragment
import unnamed.FragmentImagePickerBinding

class ImagePickerBindingFactory : (Fragment) -> FragmentImagePickerBinding {
    override fun invoke(fragment: Fragment) =
        FragmentImagePickerBinding.bind(fragment.requireView())
}
