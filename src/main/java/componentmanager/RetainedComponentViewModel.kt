package componentmanager

import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.measurement.EO

/**
 * Hilt's ActivityRetainedComponentViewModel: survives configuration changes and holds the
 * activity-retained component and the saved-state holder.
 */
class RetainedComponentViewModel(
    val retainedComponent: Any,
    val savedStateHolder: EO,
) : ViewModel()
