/*
 * Text view that resolves a green and an orange colour from resources at construction and keeps
 * them in final fields.
 */
package com.base.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.rallemex.rallemex.R;

public class BadgeView extends AppCompatTextView {
    public final int greenColor;
    public final int orangeColor;

    public BadgeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Context.getColor requires API level 23 or higher.
        this.greenColor = getContext().getColor(R.color.green_0);
        this.orangeColor = getContext().getColor(R.color.orange);
    }
}
