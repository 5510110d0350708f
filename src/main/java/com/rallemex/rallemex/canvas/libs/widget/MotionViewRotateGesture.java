/*
 * Applies two-finger rotation to the selected sprite only while actionMode is NONE, so a handle
 * gesture started in onDown takes precedence.
 */
package com.rallemex.rallemex.canvas.libs.widget;

import app.sprite.Sprite;

import gestures.MultiTouchDetector;

import model.Transform;

public final class MotionViewRotateGesture implements MultiTouchDetector.OnRotateListener {
    public final MotionView motionView;

    public MotionViewRotateGesture(MotionView mv) {
        motionView = mv;
    }

    @Override
    public final void onRotate(MultiTouchDetector detector) {
        Sprite sprite = motionView.selectedEntity;
        // If the translation mode wasn't activated, let's rotate the entity
        if (sprite != null && motionView.actionMode == MotionView.ActionMode.NONE) {
            Transform transform = sprite.getTransform();
            // The previous finger-pair angle minus the current one, negated and in degrees, is
            // added; % leaves the total in (-360, 360) with its sign.
            float rotate = -(float) ((Math.atan2(detector.prevFingerDiffY, detector.prevFingerDiffX)
                    - Math.atan2(detector.currFingerDiffY, detector.currFingerDiffX)) * 180.0 / Math.PI);
            transform.rotation = (transform.rotation + rotate) % 360.0F;
            motionView.refresh(false);
        }
    }
}
