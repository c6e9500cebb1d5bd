/*
 * The aliases create no new types, so values pass to Fresco code unconverted.
 */
package app.lanvivo

/** The app's names for Fresco's transcoder interfaces, which the native factory implements. */
typealias ImageTranscoder = com.facebook.imagepipeline.transcoder.ImageTranscoder
typealias ImageTranscoderFactory = com.facebook.imagepipeline.transcoder.ImageTranscoderFactory
