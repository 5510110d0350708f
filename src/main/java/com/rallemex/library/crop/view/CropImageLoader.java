/*
 * Sizes a CSCropView's crop rectangle and then hands image setup off. On invoke it writes the
 * inset rectangle into the view's CropHelper. Only if the view has a scope does it pass a
 * CSCropView$setImages$1$1 block, built from the images and action, to f40.AB.n with M.a.
 */
package com.rallemex.library.crop.view;

import androidx.lifecycle.AB;

import com.rallemex.library.crop.CropHelper;

import app.crop3.CropFragmentAction;

import g00.O;

import java.util.List;

import k40.M;

import callbacks.A;

public final class CropImageLoader implements A {
    public final CSCropView cropView;
    public final List images;
    public final CropFragmentAction action;

    public CropImageLoader(CSCropView cropView, List images, CropFragmentAction action) {
        this.cropView = cropView;
        this.images = images;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        CSCropView cSCropView = this.cropView;
        CropHelper cropHelper = cSCropView.cropHelper;
        int width = cSCropView.getWidth();
        int height = cSCropView.getHeight();
        int padding = cSCropView.cropPadding;
        // The crop area is the view inset by the padding on every side.
        cropHelper.cropWidth = width - padding - padding;
        cropHelper.cropHeight = height - padding - padding;
        cropHelper.cropLeft = padding;
        cropHelper.cropTop = padding;
        AB scope = cSCropView.scope;
        // With a null scope the rectangle is still updated, but the setImages block is never
        // created.
        if (scope != null) {
            CSCropView$setImages$1$1 cSCropView$setImages$1$1 = new CSCropView$setImages$1$1(cSCropView, this.images, this.action, null);
            f40.AB.n(scope, M.a, null, cSCropView$setImages$1$1, 2);
        }
        return O.a;
    }
}
