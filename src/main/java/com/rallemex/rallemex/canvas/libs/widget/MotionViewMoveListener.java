/*
 * Applies drags to the selected sprite by the actionMode chosen on touch-down: NONE moves it,
 * ROTATE turns it by the angle swept around startPoint, and ZOOM rescales it by the change in
 * distance from startPoint. The handle modes move pivotPoint to the current touch after each step,
 * so every step is measured from the previous one.
 */
package com.rallemex.rallemex.canvas.libs.widget;

import android.graphics.PointF;
import android.view.MotionEvent;

import gestures.RotationDetector;

import app.sprite.Sprite;
import app.sprite.TextSprite;

import model.Transform;

public final class MotionViewMoveListener implements RotationDetector.OnMoveListener {
    public final MotionView motionView;

    public MotionViewMoveListener(MotionView mv) {
        motionView = mv;
    }

    @Override
    public final void onMove(RotationDetector rotationDetector) {
        PointF move;
        // Check if we are in translating mode
        if (motionView.actionMode == MotionView.ActionMode.NONE) {
            move = rotationDetector.focusDelta;
            int[] dimensions = motionView.viewport;
            // Note: we only check for out of bounds in the translating mode
            Sprite selected = motionView.selectedEntity;
            if (selected != null) {
                boolean inLimit = false;
                // x is the predicted center in pixels after the move: transform.x 0.3, unitWidth
                // 1000, content width 200 at scale 1 and move.x 20 give 300 + 100 + 20 = 420.
                float x = (selected.transform.x * selected.unitWidth) + ((selected
                        .getContentWidth() * selected.scale) * 0.5F) + move.x;
                Sprite sprite = motionView.selectedEntity;
                float y = (sprite.transform.y * sprite.unitHeight) + ((sprite
                        .getContentHeight() * sprite.scale) * 0.5F) + move.y;

                // Axes are accepted separately, so a sprite at one edge can still slide along it;
                // the pixel delta is divided by the viewport size to match the normalized
                // transform.
                if (x >= 0.0F && x <= dimensions[0]) {
                    Transform transform = this.motionView.selectedEntity.getTransform();
                    transform.x += move.x / (float) dimensions[0];
                    transform.y += 0.0F;
                    inLimit = true;
                }

                if (y >= 0.0F && y <= dimensions[1]) {
                    Transform transform = this.motionView.selectedEntity.getTransform();
                    transform.x += 0.0F;
                    transform.y += move.y / (float) dimensions[1];
                    inLimit = true;
                }

                if (inLimit) {
                    motionView.refresh(false);
                }
            }
        } else if (motionView.actionMode == MotionView.ActionMode.ROTATE) {
            MotionEvent ev = rotationDetector.currentEvent;
            if (motionView.selectedEntity != null) {
                PointF pivotPoint = motionView.pivotPoint;
                // The previous touch angle minus the current one around the center is negated,
                // converted to degrees and added; a pivot due right (0) and a touch due below (π/2
                // with y down) add 90 degrees.
                double degrees =
                        Math.atan2(pivotPoint.y - motionView.startPoint.y, pivotPoint.x - motionView.startPoint.x) -
                        Math.atan2(ev.getY() - motionView.startPoint.y, ev.getX() - motionView.startPoint.x);
                Transform transform = motionView.selectedEntity.getTransform();
                // % keeps the sign of the sum, so rotation lies in (-360, 360), not [0, 360).
                transform.rotation = (transform.rotation + (float) -Math.toDegrees(degrees)) % 360.0F;
                motionView.refresh(false);
                motionView.pivotPoint.set(ev.getX(), ev.getY());
            }
        } else if (motionView.actionMode == MotionView.ActionMode.ZOOM) {
            MotionEvent ev = rotationDetector.currentEvent;
            if (motionView.selectedEntity != null) {
                // Calculate start point
                double a = Math.pow(motionView.startPoint.x - motionView.pivotPoint.x, 2.0D) +
                                   Math.pow(motionView.startPoint.y - motionView.pivotPoint.y, 2.0D);
                double startDist = Math.sqrt(a);
                // Calculate new Distance
                double g = Math.pow(motionView.startPoint.x - ev.getX(), 2.0D) + Math.pow(motionView.startPoint.y - ev.getY(), 2.0D);
                double endDist = Math.sqrt(g);
                Transform transform = motionView.selectedEntity.getTransform();
                // Distances from the center to the previous and current touch of 100 and 110 raise
                // scale by 10 / 110 / 2 ≈ 0.045; moving inward lowers it.
                float scale = transform.scale + (float) ((endDist - startDist) / endDist / 2.0D);
                // An out-of-range step is dropped whole rather than clamped, yet the text bitmap,
                // the view and the pivot still update.
                if (scale >= transform.getMinScale() && scale <= transform.getMaxScale()) {
                    transform.scale = scale;
                }

                if (motionView.selectedEntity instanceof TextSprite) {
                    ((TextSprite) motionView.selectedEntity).rebuildTextBitmap(true);
                }

                motionView.refresh(false);
                motionView.pivotPoint.set(ev.getX(), ev.getY());
            }
        }

    }
}
