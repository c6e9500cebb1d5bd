package imagedata

/** Stand-in for Fresco's CloseableImage, on the app's CloseableReference; the app's images have none of its members. */
interface DecodedResult
