/*
 * Hosts the camera as a separate activity and hands the capture back to its caller. returnResult
 * stores a CameraParcelable under the key that handleCameraResult reads, sets RESULT_OK and closes
 * the activity. getRealPathFromUri resolves a content Uri to a file path by reading the MediaStore
 * data column of the first row.
 */
package com.rallemex.library.camera

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore.Files.FileColumns
import android.util.Log
import activity.BaseActivity
import app.camera.CameraParcelable
import com.rallemex.rallemex.R

/**
 * Will be used with Intent
 */
internal class CameraXActivity : BaseActivity(R.layout.libraries_activity_camera_x) {

    fun Uri.getRealPathFromUri(): String? {
        val projection = arrayOf(FileColumns.DATA, FileColumns.DATA)
        val cursor: Cursor? = contentResolver.query(this, projection, null, null, null)

        if (cursor != null) {
            cursor.use {
                val columnIndex = cursor.getColumnIndexOrThrow(FileColumns.DATA)
                if (it.moveToFirst()) {
                    return cursor.getString(columnIndex)
                }
            }
        }
        Log.e("CameraXActivity", "getRealPathFromUri: cursor is null")
        return null
    }

    fun returnResult(result: CameraParcelable) {
        val intent = Intent()
        val bundle = Bundle()
        // This key string must match the one that handleCameraResult reads, or the caller receives
        // no result.
        bundle.putParcelable("CameraController_KEY_RESULT", result)
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        const val RESULT_CODE = 0

    }
}
