/*
 * Holds picked images and whether the native picker produced them.
 */
package app.alerter

data class ImagePickerResult(val images: List<*>, val isNativePicker: Boolean)
