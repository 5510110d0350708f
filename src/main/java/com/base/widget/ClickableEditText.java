/*
 * Text view subclass that only passes its constructor arguments to AppCompatTextView and adds no
 * behaviour.
 */
package com.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ClickableEditText extends AppCompatTextView {
    public ClickableEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
