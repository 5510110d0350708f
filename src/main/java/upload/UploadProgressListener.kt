package upload

import com.rallemex.rallemex.torvitra.TorviTraViewModel

/**
 * Keeps the upload progress of the customize photo at [index] in the view model's progress map, as
 * (total bytes, bytes sent), and posts the map again.
 */
class UploadProgressListener(private val viewModel: TorviTraViewModel, private val index: Int) {
    fun onProgress(sent: Long, total: Long) {
        val progress = viewModel.uploadProgress.value ?: HashMap()
        progress[index] = Pair(total, sent)
        viewModel.uploadProgress.postValue(progress)
    }
}
