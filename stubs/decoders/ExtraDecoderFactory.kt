// Stand-in for Coil's SvgDecoder.Factory (coil-svg); a marker the image loader components hold.
package decoders

class ExtraDecoderFactory
