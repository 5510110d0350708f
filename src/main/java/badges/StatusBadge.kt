package badges

import androidx.viewbinding.ViewBinding

/** A status badge view: its colours are read from its binding's context. */
interface StatusBadge {
    val binding: ViewBinding
}
