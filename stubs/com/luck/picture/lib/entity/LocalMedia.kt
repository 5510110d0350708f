// Stand-in for PictureSelector's LocalMedia (io.github.lucksiege:pictureselector, not served by the registries here): one image of the device's media store.
package com.luck.picture.lib.entity

class LocalMedia(
    val id: Long,
    val bucketId: Long,
    val realPath: String,
    /** Seconds since the epoch, as the media store's DATE_ADDED holds it. */
    val dateAddedTime: Long
)
