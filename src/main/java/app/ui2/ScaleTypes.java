/*
 * Holds all ImageView.ScaleType constants as Kotlin EnumEntries, built once at class load.
 */
package app.ui2;

import android.widget.ImageView;

public abstract class ScaleTypes {
    public static final kotlin.enums.EnumEntries<ImageView.ScaleType> scaleTypes = kotlin.enums.EnumEntriesKt.enumEntries(ImageView.ScaleType.values());
}
