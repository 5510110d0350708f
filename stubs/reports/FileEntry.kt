// Stand-in for Firebase Crashlytics' report model of a payload file (FilesPayload.File): its name
// and contents.
package reports

class FileEntry(val filename: String, val contents: ByteArray)
