// Stand-in for an SDK's internal upload-result handler: receives the results of one batch.
package results

interface UploadResultHandler {
    fun onResults(results: ArrayList<*>?)
}
