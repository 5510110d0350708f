/*
 * Holds a chat's uploaded files; the dialog flag is transient, so Moshi skips it and it starts
 * false.
 */
package app.model6

import com.squareup.moshi.Json
import kotlin.jvm.Transient

data class ChatFilesResponse(
    @Json(name = "files")
    val fileList: List<UploadFile>?,
    @Json(name = "chatId")
    val chatIdText: String,
    @Json(name = "showDialog")
    @Transient var isShowDialog: Boolean = false
)
