package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.rallemex.ui.camerax.model.CameraPageType

/** The camera screen's (cameraxFragment's) argument: a photo or a video. */
data class CameraXFragmentArgs(val pageType: CameraPageType) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("pageType", pageType) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraXFragmentArgs {
            bundle.classLoader = CameraXFragmentArgs::class.java.classLoader
            val pageType = bundle.getParcelable<Parcelable>("pageType") as? CameraPageType
                ?: throw IllegalArgumentException("Argument \"pageType\" is missing and does not have an android:defaultValue")
            return CameraXFragmentArgs(pageType)
        }
    }
}

/** The camera view model's recording arguments are the screen's arguments. */
typealias RecordingArgs = CameraXFragmentArgs
