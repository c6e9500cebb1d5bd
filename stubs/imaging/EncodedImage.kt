package imaging

import util.reference.CloseableReference

/** Stand-in for Fresco's EncodedImage on the app's CloseableReference: the encoded bytes and where they came from. */
class EncodedImage(@JvmField val bytesRef: CloseableReference?, @JvmField val sourceInfo: String?)
