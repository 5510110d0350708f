package motion

/**
 * Progress of a template image download (AppUtils.downloadTemplate): started, ready at a local
 * file path, or failed.
 */
interface TemplateCallback {
    fun onStart() {}
    fun onReady(path: String)
    fun onError() {}
}
