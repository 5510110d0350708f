package results

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.util2.AppUtils

/** Listens for the fragment result stored under [key] while this fragment lives. */
fun Fragment.setResultListener(key: String, listener: (String, Bundle) -> Unit) =
    AppUtils.setResultListener(this, key, listener)
