package app.lanvivo

import com.facebook.common.internal.ImmutableList
import s6.RotationOptions
import y6.EncodedImage

val invertedOrientations: ImmutableList<Int> = ImmutableList.of(2, 7, 4, 5)

/**
 * Throws IllegalArgumentException unless the orientation is one of the values in
 * invertedOrientations (2, 7, 4 or 5).
 */
fun getInvertedExifRotation(rotationOptions: RotationOptions, encodedImage: EncodedImage): Int {
    encodedImage.q()
    val invertedExifOrientation = encodedImage.i
    val indexOf = invertedOrientations.indexOf(invertedExifOrientation)
    if (indexOf < 0) {
        throw IllegalArgumentException("Only accepts inverted exif orientations")
    }
    return invertedOrientations[indexOf % invertedOrientations.size]
}

fun getExifRotation(rotationOptions: RotationOptions, encodedImage: EncodedImage): Int {
    encodedImage.q()

    // Only 90, 180 and 270 pass through. Any other value, including 0 or an unexpected angle,
    // gives 0, meaning no rotation.
    return when (encodedImage.h) {
        90, 180, 270 -> {
            encodedImage.q()
            encodedImage.h
        }
        else -> 0
    }
}
