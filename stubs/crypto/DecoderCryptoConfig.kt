// Stand-in for media3's CryptoConfig (androidx.media3:media3-decoder, not served here).
package crypto

interface DecoderCryptoConfig
