package selection

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet that offers one option to confirm: [onSelected] gets the option passed in its
 * arguments under "selectedOption".
 */
class OptionSelectSheet : BottomSheetDialogFragment() {

    /** The sheet's arguments: the option it confirms. */
    class Args(val selectedOption: Any?)

    var onSelected: ((Any?) -> Unit)? = null

    val args: Lazy<Args> = lazy { Args(arguments?.get("selectedOption")) }
}
