/*
 * Subclasses LinearLayoutCompat only to make two inherited members public; each override delegates
 * straight to the superclass, so layout behaviour is unchanged.
 */
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

/**
 * LinearLayoutCompat'in public olmayan fonksiyonlarını public olarak açar.
 */
public class LinearLayoutWrapper(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    public override fun getVirtualChildCount(): Int {
        return super.getVirtualChildCount()
    }

    public override fun hasDividerBeforeChildAt(childIndex: Int): Boolean {
        return super.hasDividerBeforeChildAt(childIndex)
    }
}
