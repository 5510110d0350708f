/*
 * FrameLayout that can reshape its own measured size so that one side is derived from the other by
 * a stored ratio. Three attribute values are read from XML at construction. onMeasure lets the
 * parent class measure first and then replaces that result. The setters request a new layout pass
 * so that a change takes effect on screen.
 */
package com.rallemex.rallemex.canvas.libs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.StyleableAttributes;

public class RatioFrameLayout extends FrameLayout {
  public float aspectRatio;
  public boolean aspectRatioEnabled;
  public int dominantMeasurement;

  public RatioFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  /**
   * Reads styleable indexes 0, 1 and 2, which default to ratio 1, disabled, and width dominant.
   * The array is recycled at the end, so it must not be read after that call.
   */
  public final void readAttributes(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.RatioFrameLayout);

    aspectRatio = typedArray.getFloat(0, 1f);

    aspectRatioEnabled = typedArray.getBoolean(1, false);

    dominantMeasurement = typedArray.getInt(2, 0);

    typedArray.recycle();
  }

  public float getAspectRatio() {
    return aspectRatio;
  }

  public boolean getAspectRatioEnabled() {
    return aspectRatioEnabled;
  }

  public int getDominantMeasurement() {
    return dominantMeasurement;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // While disabled, the size from the parent measurement stands unchanged.
    if(!aspectRatioEnabled) {
      return;
    }

    int newWidth, newHeight;
    switch(dominantMeasurement) {
      /** Width measurement is dominant, so height will be adjusted. */
      case 0: {
        newWidth = getMeasuredWidth();
        // Example: a measured width of 400 with ratio 0.5 gives a height of 200. The cast
        // truncates, so 401 with ratio 0.75 gives 300.
        newHeight = (int)(newWidth * aspectRatio);
        break;
      }
      /** Height measurement is dominant, so width will be adjusted. */
      case 1: {
        newHeight = getMeasuredHeight();
        // Here the ratio multiplies the height, so a view 300 high with ratio 2 becomes 600 wide.
        newWidth = (int)(newHeight * aspectRatio);
        break;
      }
      default:
        // Only 0 and 1 are handled here, and readAttributes stores the XML integer without
        // checking its range.
        throw new IllegalStateException("Unknown measurement with ID " + dominantMeasurement);
    }
    setMeasuredDimension(newWidth, newHeight);
  }

  public void setAspectRatio(float aspectRatio) {
    this.aspectRatio = aspectRatio;
    // A new ratio matters only while the feature is enabled, so layout is requested only then.
    if(aspectRatioEnabled) {
      requestLayout();
    }
  }

  public void setAspectRatioEnabled(boolean enabled) {
    aspectRatioEnabled = enabled;
    requestLayout();
  }

  public void setDominantMeasurement(int measurement) {
    // Accepts only 0 (width dominant) or 1 (height dominant) before storing the value and relaying
    // out.
    if(measurement != 0 && measurement != 1) {
      throw new IllegalArgumentException("Invalid measurement type.");
    }
    this.dominantMeasurement = measurement;
    requestLayout();
  }
}
