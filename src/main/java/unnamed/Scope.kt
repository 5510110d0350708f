package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

/**
 * Where a message is shown: an activity, a fragment (on its activity) or a dialog fragment (on the
 * dialog itself, so it stays above it). Screens implement the kind they are.
 */
sealed interface Scope {
    val activityScope: AppCompatActivity

    interface Activity : Scope {
        override val activityScope: AppCompatActivity get() = this as AppCompatActivity
    }

    interface Fragment : Scope {
        override val activityScope: AppCompatActivity
            get() = (this as androidx.fragment.app.Fragment).requireActivity() as AppCompatActivity
    }

    interface Dialog : Scope {
        val dialogScope: DialogFragment get() = this as DialogFragment

        override val activityScope: AppCompatActivity
            get() = dialogScope.requireActivity() as AppCompatActivity
    }
}
