// Stand-in for CameraX video's VideoCapture use case (obfuscated name I; androidx.camera:camera-video, not
// served here): its config; captures nothing.
package androidx.camera.video

import output.Holder

class I(@JvmField val config: Holder)
