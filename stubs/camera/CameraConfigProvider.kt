// Stand-in for CameraX's CameraXConfig.Provider; the application supplies its camera configuration.
package camera

interface CameraConfigProvider {
    fun getCameraXConfig(): CameraConfig
}
