/*
 * Wraps the size, content resolver, rectangle and URI in an
 * OverlayCropProcessor$processImageWithOverlay$2 block and returns what AB.v gives for it under
 * M.a and the caller's continuation.
 */
package com.rallemex.library.extension.helper;

import android.content.ContentResolver;
import android.graphics.Rect;
import android.net.Uri;

import f40.AB;

import k40.M;

import coroutines.B;

public abstract class OverlayCropHelper {
    public static Object processImageWithOverlay(int width, int height, ContentResolver contentResolver, Rect rect, Uri uri, B continuation) {
        return AB.v(M.a, new OverlayCropProcessor$processImageWithOverlay$2(width, height, contentResolver, rect, uri, null), continuation);
    }
}
