package imagedata

/** Stand-in for Fresco's CloseableImage, on the app's CloseableReference. */
interface DecodedResult
