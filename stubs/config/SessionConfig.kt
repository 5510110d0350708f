// Stand-in for camera2's SessionConfigurationCompat (a capture session's configuration).
package config

class SessionConfig(@JvmField val sessionType: Int = 0)
