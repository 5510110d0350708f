// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings builder; holds the fetch interval.
package remoteconfig

class FetchSettings {
    var minimumFetchIntervalInSeconds: Long = 43200L
    var fetchTimeoutInSeconds: Long = 60L
}
