package com.rallemex.rallemex.torvitra.model

/**
 * Validation state of one customization image; NONE until the image is checked.
 */
enum class ValidationState {
    NONE,
    REQUIRED,
    MIN_SIZE,
    INFO_CROP,
    INFO_MIN_SIZE,
    DELETED
}
