// Stand-in for media3's ExtractorsFactory and DefaultExtractorsFactory (androidx.media3:media3-extractor, not served by the registries here): extracts nothing.
package androidx.media3.extractor

interface ExtractorsFactory

class DefaultExtractorsFactory : ExtractorsFactory
