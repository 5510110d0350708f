// Stand-in for Firebase Crashlytics' builder of a native library's build-id mapping
// (BuildIdMappingForArch.Builder): build() names every required property that was never set.
package reports

class RequestBuilder(@Suppress("UNUSED_PARAMETER") flags: Int) {
    private var libraryName: String? = null
    private var arch: String? = null
    private var buildId: String? = null

    fun setLibraryName(libraryName: String) {
        this.libraryName = libraryName
    }

    fun setArch(arch: String) {
        this.arch = arch
    }

    fun setBuildId(buildId: String) {
        this.buildId = buildId
    }

    fun build(): Mapping {
        val missing = StringBuilder()
        if (arch == null) missing.append(" arch")
        if (libraryName == null) missing.append(" libraryName")
        if (buildId == null) missing.append(" buildId")
        check(missing.isEmpty()) { "Missing required properties:$missing" }
        return Mapping(libraryName!!, arch!!, buildId!!)
    }

    data class Mapping(val libraryName: String, val arch: String, val buildId: String)
}
