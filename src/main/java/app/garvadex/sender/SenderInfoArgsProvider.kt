/*
 * Supplies the lazy values of SenderInfoViewModel: mode 0 reads the navigation arguments out of
 * the saved state handle and wraps them in SenderInfoSheetArgs, and every other mode returns the
 * box held in those arguments.
 */
package app.garvadex.sender

import android.os.Parcelable
import com.rallemex.rallemex.ui.senderinfo.SenderInfoArguments
import java.io.Serializable

internal class SenderInfoArgsProvider(
    private val viewModel: SenderInfoViewModel,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // The other modes read argsLazy, so they force mode 0 to run first and fail the same way
        // it does when the arguments are missing.
        return when (mode) {
            0 -> {
                val handle = viewModel.savedStateHandle
                // A missing key and a key stored with a null value fail separately, with different
                // messages.
                if (!handle.contains("fragmentArgs")) {
                    throw IllegalArgumentException(
                        "Required argument \"fragmentArgs\" is missing and does not have an android:defaultValue"
                    )
                } else if (Parcelable::class.java.isAssignableFrom(SenderInfoArguments::class.java) || Serializable::class.java.isAssignableFrom(
                        SenderInfoArguments::class.java
                    )
                ) {
                    // Reaching here requires SenderInfoArguments to be Parcelable or Serializable;
                    // otherwise the last branch throws UnsupportedOperationException.
                    val value = handle.get<SenderInfoArguments>("fragmentArgs")
                        ?: throw IllegalArgumentException(
                            "Argument \"fragmentArgs\" is marked as non-null but was passed a null value"
                        )
                    SenderInfoSheetArgs(value)
                } else {
                    throw UnsupportedOperationException(
                        SenderInfoArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            else -> (viewModel.argsLazy.value as SenderInfoSheetArgs).arguments.box
        }
    }
}
