// Stand-in for PictureSelector's OnQueryDataResultListener (not served by the registries here): receives one page of media.
package com.luck.picture.lib.interfaces

interface OnQueryDataResultListener<T> {
    fun onComplete(result: ArrayList<T>, isHasNext: Boolean)
}
