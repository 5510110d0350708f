// Stand-in for PictureSelector's OnQueryAllAlbumListener (not served by the registries here): receives the device's folders.
package com.luck.picture.lib.interfaces

fun interface OnQueryAllAlbumListener<T> {
    fun onComplete(result: List<T>)
}
