package imagedata

/** Stand-in for Fresco's QualityInfo, as the app's decoders pass it on. */
interface QualityInfo
