// Stand-in for Coil's GifDecoder.Factory (animated images before API 28, coil-gif); a marker the image loader components hold.
package decoders

class LegacyDecoderFactory
