package app.dimens

import android.content.res.Resources

/** Something that reads dimensions from the app's resources. */
interface DimensionProvider {
    val resources: Resources
}
