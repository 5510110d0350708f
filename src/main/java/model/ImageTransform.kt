package model

/**
 * Transform of an image or template sprite.
 */
class ImageTransform : Transform()
