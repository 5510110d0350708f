package app.result

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

/** Listens for the result stored under [key] by a screen opened from this one, while this one's view lives. */
fun Fragment.listenResult(key: String, listener: FragmentResultListener) =
    parentFragmentManager.setFragmentResultListener(key, viewLifecycleOwner, listener)
