/*
 * Declares an empty final class with no fields or methods.
 */
package com.rallemex.library.camera.component;

public final class CameraFlashConstants {
}
