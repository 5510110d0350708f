package cropactions

import android.view.View

/** A crop step on [view]: kind 0 on a crop image view, 1 on a crop frame view. */
class CropAction(val kind: Int, val view: View)
