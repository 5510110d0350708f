// Stand-in for Coil's ImageDecoderDecoder.Factory (animated images on API 28+, coil-gif); a marker the image loader components hold.
package decoders

class ImageDecoderFactory
