package progress

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.rallemex.rallemex.R

/**
 * The blocking progress dialog of an image upload: a status line and the percentage done.
 * [defaults] is the defaults mask of the original call (unused).
 */
class UploadDialog(context: Context, themeResId: Int, defaults: Int = 0) : Dialog(context, themeResId) {

    init {
        setContentView(R.layout.dialog_upload_progress)
        setCancelable(false)
    }

    fun setProgressText(status: String, percentage: String) {
        findViewById<TextView>(R.id.uploadStatus).text = status
        findViewById<TextView>(R.id.uploadPercentage).text = percentage
    }
}
