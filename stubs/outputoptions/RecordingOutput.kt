// Stand-in for CameraX video's OutputOptions (where a recording is written).
package outputoptions

abstract class RecordingOutput
