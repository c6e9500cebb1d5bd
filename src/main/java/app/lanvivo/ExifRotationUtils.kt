package app.lanvivo

import com.facebook.common.internal.ImmutableList
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.image.EncodedImage

val invertedOrientations: ImmutableList<Int> = ImmutableList.of(2, 7, 4, 5)

/**
 * Throws IllegalArgumentException unless the orientation is one of the values in
 * invertedOrientations (2, 7, 4 or 5). A forced angle moves one step along the list per 90 degrees.
 */
fun getInvertedExifRotation(rotationOptions: RotationOptions, encodedImage: EncodedImage): Int {
    encodedImage.parseMetaData()
    val invertedExifOrientation = encodedImage.exifOrientation
    val indexOf = invertedOrientations.indexOf(invertedExifOrientation)
    if (indexOf < 0) {
        throw IllegalArgumentException("Only accepts inverted exif orientations")
    }
    val forcedAngle = if (rotationOptions.useImageMetadata()) 0 else rotationOptions.forcedAngle
    return invertedOrientations[(indexOf + forcedAngle / 90) % invertedOrientations.size]
}

fun getExifRotation(rotationOptions: RotationOptions, encodedImage: EncodedImage): Int {
    if (!rotationOptions.rotationEnabled()) return 0
    encodedImage.parseMetaData()

    // Only 90, 180 and 270 pass through. Any other value, including 0 or an unexpected angle,
    // gives 0, meaning no rotation. A forced angle is added to it.
    val angle = when (encodedImage.rotationAngle) {
        90, 180, 270 -> {
            encodedImage.parseMetaData()
            encodedImage.rotationAngle
        }
        else -> 0
    }
    return if (rotationOptions.useImageMetadata()) angle else (angle + rotationOptions.forcedAngle) % 360
}
