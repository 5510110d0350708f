package com.base.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

/**
 * A wheel of named values (the reminder day and month pickers). Values are chosen by index; the
 * listener hears every change of the selected index, whether made by the user or by
 * {@link #updateDisplayedValues} when asked to respond.
 */
public class NumberPickerView extends FrameLayout {

    /** Told of a change of the selected index. */
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private final NumberPicker picker;
    @Nullable
    private OnValueChangeListener listener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (listener != null) {
                listener.onValueChange(this, oldVal, newVal);
            }
        });
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The layout's android:entries, if any, are the values shown before the code sets its own.
        int entries = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "entries", 0);
        if (entries != 0) {
            updateDisplayedValues(context.getResources().getStringArray(entries), 0, false);
        }
    }

    public int getValue() {
        return picker.getValue();
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    public void setMaxValue(int maxValue) {
        picker.setMaxValue(maxValue);
    }

    public String[] getDisplayedValues() {
        String[] values = picker.getDisplayedValues();
        return values == null ? new String[0] : values;
    }

    public void setOnValueChangedListener(@Nullable OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the values in the given typeface. */
    public void setContentTextTypeface(Typeface typeface) {
        applyTypeface(picker, typeface);
    }

    /**
     * Replaces the values and selects index {@code value}; with {@code needRespond} the listener
     * hears the change of index.
     */
    public void updateDisplayedValues(String[] values, int value, boolean needRespond) {
        int oldVal = picker.getValue();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values);
        picker.setValue(value);
        if (needRespond && listener != null) {
            listener.onValueChange(this, oldVal, picker.getValue());
        }
    }

    private static void applyTypeface(View view, Typeface typeface) {
        if (view instanceof EditText) {
            ((EditText) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        }
    }
}
