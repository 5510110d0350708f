// Stand-in for CameraX video's MediaStoreOutputOptions: a recording written to a MediaStore collection.
package mediastore

import android.net.Uri
import outputoptions.RecordingOutput

class MediaStoreOutput(@JvmField val internalOptions: Options) : RecordingOutput() {
    class Options(@JvmField val collectionUri: Uri)
}
