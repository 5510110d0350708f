// Stand-in for PictureSelector's LocalMediaFolder (not served by the registries here): one folder (bucket) of the device's images.
package com.luck.picture.lib.entity

class LocalMediaFolder(
    val bucketId: Long,
    val folderName: String,
    val firstImagePath: String,
    val folderTotalNum: Int
)
