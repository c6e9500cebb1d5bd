/*
 * Turns an encoded JPEG or HEIF image into a bitmap and writes it re-compressed to an output
 * stream, using the platform BitmapFactory and Matrix. transcode decodes the stream with an
 * inSampleSize from DownsampleUtil when downsampling is enabled. It then parses the EXIF metadata,
 * builds a Matrix for a mirrored orientation or a plain rotation, and copies the bitmap through it
 * when needed. Finally it compresses the result and recycles the bitmaps. canResize makes the same
 * sample-size call, so a caller can learn beforehand whether transcode would shrink the image, and
 * decode or out-of-memory failures come back as status 2 instead of being thrown.
 */
package app.lanvivo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Build
import com.facebook.common.logging.FLog
import com.facebook.imageformat.DefaultImageFormats
import com.facebook.imageformat.ImageFormat
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.transcoder.DownsampleUtil
import com.facebook.imagepipeline.transcoder.ImageTranscodeResult
import java.io.OutputStream

class SimpleImageTranscoder(private val downsampleEnabled: Boolean) :
    ImageTranscoder {

    override val identifier: String get() {
        return NAME
    }

    override fun canTranscode(imageFormat: ImageFormat): Boolean {
        return imageFormat == DefaultImageFormats.HEIF ||
            imageFormat == DefaultImageFormats.JPEG
    }

    override fun transcode(
        encodedImage: EncodedImage,
        outputStream: OutputStream,
        rotationOptions: RotationOptions?,
        resizeOptions: ResizeOptions?,
        outputFormat: ImageFormat?,
        requestedQuality: Int?,
        colorSpace: ColorSpace?
    ): ImageTranscodeResult {
        // Without a requested quality, MAX_QUALITY (85) is used; Bitmap.compress ignores the
        // quality value for PNG.
        val quality = requestedQuality ?: MAX_QUALITY
        // A null rotationOptions means auto-rotation, matching the default used in canResize().
        val rotOpts = rotationOptions ?: RotationOptions.autoRotate()

        // With downsampling disabled, inSampleSize stays 1 (full size). Otherwise the ratio is
        // computed from the resize options, capped by MAX_BITMAP_SIZE.
        val downsampleRatio =
            if (downsampleEnabled) DownsampleUtil.determineSampleSize(rotOpts, resizeOptions, encodedImage, MAX_BITMAP_SIZE)
            else 1

        val options = BitmapFactory.Options().apply {
            inSampleSize = downsampleRatio
            // inPreferredColorSpace exists only from API 26 (O), so on older devices the requested
            // colorSpace is ignored.
            if (colorSpace != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                inPreferredColorSpace = colorSpace
        }

        val bitmapSrc: Bitmap
        try {
            // decodeStream returns null when the data cannot be decoded. The run block then
            // returns status 2 straight from transcode, and there is no bitmap yet to recycle.
            bitmapSrc = BitmapFactory.decodeStream(encodedImage.inputStream, null, options)
                ?: run {
                    if (FLog.isLoggable(6)) {
                        FLog.e(TAG, "Couldn't decode the EncodedImage InputStream ! ")
                    }
                    return ImageTranscodeResult(2)
                }
        } catch (oom: OutOfMemoryError) {
            FLog.e(TAG, "Out-Of-Memory during transcode", oom)
            return ImageTranscodeResult(2)
        }

        // data about rotation
        encodedImage.parseMetaData()
        // True only for orientations 2, 7, 4 and 5, the mirrored ones. These are the only values
        // getInvertedExifRotation accepts without throwing, so this check must come before that
        // call.
        val invertedOrientation = invertedOrientations.contains(encodedImage.exifOrientation)

        // set when the decoded bitmap has to be rotated or flipped
        val postProcessMatrix: Matrix? = when {
            // if encodedImage contained an inverted orientation AT ALL, postprocess, even if it did not need rotation
            invertedOrientation -> {
                // The forced angle moves the orientation one step along invertedOrientations per
                // 90 degrees. For EXIF 7 (TRANSVERSE) with a forced angle of 90, index 1 plus 1
                // gives index 2, which is orientation 4, so the FLIP_VERTICAL branch builds the
                // matrix. When image metadata is used, the forced angle is 0 and the orientation
                // passes through unchanged.
                val matrix = getInvertedExifRotation(rotOpts, encodedImage)
                    .let {
                        Matrix().apply {
                            when (it) {
                                ExifInterface.ORIENTATION_TRANSVERSE -> {
                                    setRotate(-90f)
                                    postScale(-1f, 1f)
                                }
                                ExifInterface.ORIENTATION_TRANSPOSE -> {
                                    setRotate(90f)
                                    postScale(-1f, 1f)
                                }
                                ExifInterface.ORIENTATION_FLIP_HORIZONTAL ->
                                    // horizontal flip only
                                    setScale(-1f, 1f)
                                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                                    setRotate(180f)
                                    postScale(-1f, 1f)
                                }
                            }
                        }
                    }
                matrix
            }
            // otherwise rotate by the image's rotation angle, if any
            else -> when (val rotationAngle = getExifRotation(rotOpts, encodedImage)) {
                // Example: a rotationAngle of 90 with a forced angle of 270 gives (90 + 270) % 360
                // = 0, so no matrix is built and the decoded bitmap is used as it is.
                0 -> null
                else -> Matrix().apply {
                    setRotate(rotationAngle.toFloat())
                }
            }
        }

        // createBitmap with a matrix returns a new bitmap sized to the transformed bounds, so a 90
        // or 270 degree rotation swaps width and height.
        val bitmapDst: Bitmap = try {
            when (postProcessMatrix) {
                null ->
                    // no postprocess needed: bitmapDst == bitmapSrc
                    bitmapSrc
                else ->
                    // process the bitmap if needed to perform a rotation
                    Bitmap.createBitmap(
                        bitmapSrc, 0, 0, bitmapSrc.width, bitmapSrc.height, postProcessMatrix, false
                    )
            }
        } catch (e: OutOfMemoryError) {
            FLog.e(TAG, "Out-Of-Memory during transcode", e)
            // Only the source bitmap exists at this point, so it is recycled to free its pixel
            // memory before returning or rethrowing.
            bitmapSrc.recycle()
            return ImageTranscodeResult(2)
        } catch (e: Throwable) {
            bitmapSrc.recycle()
            throw e
        }

        return try {
            bitmapDst.compress(compressFormat(outputFormat), quality, outputStream)
            // The status is 0 when the image was downsampled (ratio > 1) and 1 otherwise.
            // Failures use 2.
            ImageTranscodeResult(if (downsampleRatio > 1) 0 else 1)
        } catch (e: OutOfMemoryError) {
            FLog.e(TAG, "Out-Of-Memory during transcode", e)
            // This return still runs the finally block, so both bitmaps are recycled on this path
            // as well.
            return ImageTranscodeResult(2)
        } finally {
            bitmapDst.recycle()
            bitmapSrc.recycle()
        }
    }

    /**
     * Uses the same sample-size computation as transcode(), so it reports true exactly when
     * transcode() would downsample.
     */
    override fun canResize(encodedImage: EncodedImage, rotationOptions: RotationOptions?, resizeOptions: ResizeOptions?): Boolean {
        return downsampleEnabled &&
            DownsampleUtil.determineSampleSize(
                rotationOptions ?: RotationOptions.autoRotate(),
                resizeOptions,
                encodedImage,
                MAX_BITMAP_SIZE
            ) > 1
    }

    /** PNG and static WebP keep their format; anything else becomes JPEG. */
    private fun compressFormat(format: ImageFormat?): Bitmap.CompressFormat = when {
        format == DefaultImageFormats.PNG -> Bitmap.CompressFormat.PNG
        format != null && DefaultImageFormats.isStaticWebpFormat(format) -> Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }

    companion object {
        private const val TAG = "SimpleImageTranscoder"
        private const val NAME = "SimpleImageTranscoder"
        private const val MAX_QUALITY = 85
        /**
         * Passed to DownsampleUtil.determineSampleSize in both transcode and canResize, so a
         * change here changes both results together.
         */
        private const val MAX_BITMAP_SIZE = 2048
    }
}
