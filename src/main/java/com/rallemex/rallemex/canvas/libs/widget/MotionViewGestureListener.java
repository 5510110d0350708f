/*
 * Turns taps on a MotionView into selection, deletion, text editing and handle modes, keeping all
 * state in the view's fields. onDown sets actionMode, startPoint and pivotPoint for the drag that
 * the move listener then applies; onSingleTapUp clears the mode, checks the delete handle, then
 * hit-tests sprites to change the selection; onDoubleTap opens the text editor for a selected
 * TextSprite. Handle tests read transformedCorners as last mapped, which the single-tap hit test
 * refreshes.
 */
package com.rallemex.rallemex.canvas.libs.widget;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.rallemex.rallemex.canvas.CanvasFragment;

import java.util.List;

import app.sprite.BitmapSprite;
import app.sprite.DoubleScaledBitmapSprite;
import app.sprite.Sprite;
import app.sprite.TextSprite;

import motion.MotionViewCallback;

import geometry.GeometryUtils;

public final class MotionViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final MotionView motionView;

    public MotionViewGestureListener(MotionView motionView) {
        super();
        this.motionView = motionView;
    }


    @Override
    public void onLongPress(MotionEvent event) {}

    // Open the text editor for a selected text entity
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        MotionViewCallback callback = motionView.motionViewCallback;
        if (callback != null && motionView.selectedEntity != null) {
            Sprite entity = motionView.selectedEntity;
            // The callback is cast before the sprite type is checked, so any other
            // MotionViewCallback implementation throws here whatever is selected.
            CanvasFragment fragment = (CanvasFragment) callback;
            if (entity instanceof TextSprite) {
                fragment.openTextEditor();
            }

        }
        return true;
    }

    // Record the center of the selected entity and pick the action mode from the touched handle
    @Override
    public boolean onDown(MotionEvent event) {
        Sprite entity = motionView.selectedEntity;
        // Without a selection or with several pointers, actionMode and both points keep their
        // earlier values.
        if (entity != null && event.getPointerCount() == 1) {
            // startPoint, the sprite center, is the origin for the move listener's rotation angles
            // and zoom distances.
            motionView.startPoint = motionView.selectedEntity.getCenter();
            // Check if we selected bottom right or bottom left
            // Get the X/Y of ScaleIcon
            Sprite selected = motionView.selectedEntity;
            float touchX = event.getX();
            float touchY = event.getY();

            // transformedCorners holds four x,y pairs; entries 4 and 5 are tested against the
            // bottom-right handle, and a hit starts ZOOM.
            int scaleX = (int) selected.transformedCorners[4];
            int scaleY = (int) selected.transformedCorners[5];
            // The handle box spans half a handle right and down from the corner and the touch box
            // a full handle from the touch, so with a 40 px handle and the corner at x=100 a touch
            // counts for x from 61 to 119, and likewise on y.
            Rect scaleRect = new Rect(scaleX, scaleY, scaleX + selected.bottomRightHandle
                    .getWidth() / 2, scaleY + selected.bottomRightHandle.getHeight() / 2);

            Rect rect = new Rect((int) touchX, (int) touchY, (int) touchX + selected.bottomRightHandle
                    .getWidth(), (int) touchY + selected.bottomRightHandle.getHeight());

            if (rect.intersect(scaleRect)) {
                motionView.actionMode = MotionView.ActionMode.ZOOM;
                motionView.pivotPoint = new PointF(event.getX(), event.getY());
            } else {
                selected = motionView.selectedEntity;
                touchX = event.getX();
                touchY = event.getY();

                // Only if the bottom-right test misses is the bottom-left corner, entries 6 and 7,
                // tried for ROTATE; missing both leaves NONE, which the move listener treats as a
                // drag.
                scaleX = (int) selected.transformedCorners[6];
                scaleY = (int) selected.transformedCorners[7];
                scaleRect = new Rect(scaleX, scaleY, scaleX + selected.bottomLeftHandle
                        .getWidth() / 2, scaleY + selected.bottomLeftHandle.getHeight() / 2);

                rect = new Rect((int) touchX, (int) touchY, (int) touchX + selected.bottomLeftHandle
                        .getWidth(), (int) touchY + selected.bottomLeftHandle.getHeight());

                if (rect.intersect(scaleRect)) {
                    motionView.actionMode = MotionView.ActionMode.ROTATE;
                    motionView.pivotPoint = new PointF(event.getX(), event.getY());
                } else {
                    motionView.actionMode = MotionView.ActionMode.NONE;
                }
            }
        }



        return super.onDown(event);
    }

    /**
     1. Check if the delete icon was clicked
     2. Otherwise select the topmost entity under the touch, or deselect */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        motionView.actionMode = MotionView.ActionMode.NONE;
        if (motionView.selectedEntity != null) {
            // Check if we deleted the selected entity
            Sprite selected = motionView.selectedEntity;
            float touchX = event.getX();
            float touchY = event.getY();

            // Entries 0 and 1 carry the delete handle; a hit deletes and returns before any hit
            // testing, so nothing beneath is selected.
            int deleteX = (int) selected.transformedCorners[0];
            int deleteY = (int) selected.transformedCorners[1];
            Rect scaleRect = new Rect(deleteX, deleteY, deleteX + selected.topLeftHandle.getWidth() / 2, deleteY + selected.topLeftHandle.getHeight() / 2);
            Rect rect = new Rect((int) touchX, (int) touchY, (int) touchX + selected.topLeftHandle.getWidth(), (int) touchY + selected.topLeftHandle.getHeight());

            if (rect.intersect(scaleRect)) {
                motionView.deleteSelectedEntity();
                return true;
            }
        }


        // Find matching entity, skipping bitmap entities
        PointF point = new PointF(event.getX(), event.getY());
        List<Sprite> entities = motionView.entities;

        Sprite overlappingEntity = null;
        // Walking from the end of the list, a later entry wins where several overlap the touch.
        for (int i = entities.size() - 1; i >= 0; i--) {
            Sprite entity = entities.get(i);

            entity.updateMatrix();

            Matrix matrix = entity.matrix;
            float[] rectPoints = entity.transformedCorners;
            // mapPoints writes into transformedCorners in place, refreshing the corners that
            // onDown and the delete check read.
            matrix.mapPoints(rectPoints, entity.corners);
            entity.scratchPointA.x = rectPoints[0];
            entity.scratchPointA.y = rectPoints[1];
            entity.scratchPointB.x = rectPoints[2];
            entity.scratchPointB.y = rectPoints[3];
            entity.scratchPointC.x = rectPoints[4];
            entity.scratchPointC.y = rectPoints[5];
            entity.scratchPointD.x = rectPoints[6];
            entity.scratchPointD.y = rectPoints[7];
            // The quad is tested as triangles ABC and ADC; bitmap sprites are skipped and the
            // search continues below them, so tapping only bitmaps yields null.
            if ((GeometryUtils.isPointInTriangle(point, entity.scratchPointA, entity.scratchPointB, entity.scratchPointC) || GeometryUtils.isPointInTriangle(point, entity.scratchPointA, entity.scratchPointD, entity.scratchPointC))
                    && !(entity instanceof BitmapSprite) && !(entity instanceof DoubleScaledBitmapSprite)) {
                overlappingEntity = entity;
                break;
            }
        }

        MotionViewCallback callback = motionView.motionViewCallback;
        if (callback != null) {
            // Tapping the already selected TextSprite opens the editor instead of reselecting;
            // without a callback, selection proceeds.
            if (motionView.selectedEntity == overlappingEntity && motionView.selectedEntity instanceof TextSprite) {
                ((CanvasFragment) callback).openTextEditor();
                return true;
            }
        }

        motionView.selectEntity(overlappingEntity, true);

        return true;
    }
}
