/*
 * Takes the single object passed to a, casts it to A, and hands it to AB.n together with the
 * stored lifecycle owner and camera launcher, wrapped in a
 * CameraController$registerForActivityResult$1$1 block.
 */
package com.rallemex.library.camera;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Q;

import app.camera.CameraLauncher;

import f40.AB;

import v.A;
import v.B;

public final class CameraResultCallback implements B {
    public final LifecycleOwner lifecycleOwner;
    public final CameraLauncher cameraLauncher;

    public CameraResultCallback(LifecycleOwner lifecycleOwner, CameraLauncher cameraLauncher) {
        this.lifecycleOwner = lifecycleOwner;
        this.cameraLauncher = cameraLauncher;
    }

    @Override
    public final void a(Object obj) {
        // Any object that is not an A fails here with ClassCastException before AB.n is reached.
        AB.n(Q.h(this.lifecycleOwner), null, null, new CameraController$registerForActivityResult$1$1(this.lifecycleOwner, (A) obj, this.cameraLauncher, null), 3);
    }
}
