package app.lanvivo

import a7.OutputStreamWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Build
import d6.TranscodeResult
import d7.DialogUtils
import e5.FLog
import e5.LogPrinter
import l6.ImageFormat
import l6.ImageFormats
import q2.ColorSpaceUtil
import s6.RotationOptions
import y6.EncodedImage

class SimpleImageTranscoder(private val downsampleEnabled: Boolean) :
    ImageTranscoder {

    override fun getIdentifier(): String {
        return NAME
    }

    override fun canTranscode(imageFormat: ImageFormat): Boolean {
        return imageFormat == ImageFormats.k ||
            imageFormat == ImageFormats.a
    }

    override fun c(
        encodedImage: EncodedImage,
        outputStream: OutputStreamWrapper,
        rotationOptions: RotationOptions?,
        colorSpace: ColorSpace?
    ): TranscodeResult {
        val quality = MAX_QUALITY
        // A null rotationOptions means RotationOptions.b, matching the default used in d().
        val rotOpts = rotationOptions ?: RotationOptions.b

        // With downsampling disabled, inSampleSize stays 1 (full size). Otherwise the ratio is
        // computed against MAX_BITMAP_SIZE.
        val downsampleRatio =
            if (downsampleEnabled) DialogUtils.calculateSampleSize(rotOpts, encodedImage, MAX_BITMAP_SIZE)
            else 1

        val options = BitmapFactory.Options().apply {
            inSampleSize = downsampleRatio
            // Color spaces on BitmapFactory.Options exist only from API 26 (O). Earlier versions
            // ignore colorSpace.
            if (colorSpace != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ColorSpaceUtil.setColorSpace(this, colorSpace)
        }

        val bitmapSrc: Bitmap
        try {
            bitmapSrc = BitmapFactory.decodeStream(encodedImage.i(), null, options)
                ?: run {
                    if (FLog.a.a(6)) {
                        LogPrinter.c(TAG, 6, "Couldn't decode the EncodedImage InputStream ! ")
                    }
                    // A failed decode returns the same result code as an out-of-memory error.
                    return TranscodeResult(2, 3)
                }
        } catch (oom: OutOfMemoryError) {
            FLog.c(TAG, "Out-Of-Memory during transcode", oom)
            return TranscodeResult(2, 3)
        }

        // data about rotation
        encodedImage.q()
        // Inverted orientations take the mirror path below, even when they also involve rotation.
        val invertedOrientation = invertedOrientations.contains(encodedImage.i)

        // set when the decoded bitmap has to be rotated or flipped
        val postProcessMatrix: Matrix? = when {
            // if encodedImage contained an inverted orientation AT ALL, postprocess, even if it did not need rotation
            invertedOrientation -> {
                // Each matrix rotates first, and postScale mirrors afterwards. For example,
                // TRANSPOSE is a rotation by 90 followed by a horizontal mirror. FLIP_VERTICAL is
                // a rotation by 180 plus a horizontal mirror, which equals a vertical flip.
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
                0 -> null
                else -> Matrix().apply {
                    setRotate(rotationAngle.toFloat())
                }
            }
        }

        // When no matrix is needed, bitmapDst is the same object as bitmapSrc, so both names refer
        // to one bitmap when they are recycled.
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
            FLog.c(TAG, "Out-Of-Memory during transcode", e)
            // The finally block below does not cover this stage, so the source must be recycled
            // here.
            bitmapSrc.recycle()
            return TranscodeResult(2, 3)
        } catch (e: Throwable) {
            bitmapSrc.recycle()
            throw e
        }

        return try {
            bitmapDst.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            // The first argument is 0 when the image was downsampled (ratio > 1) and 1 otherwise.
            // Failures use 2.
            TranscodeResult(if (downsampleRatio > 1) 0 else 1, 3)
        } catch (e: OutOfMemoryError) {
            FLog.c(TAG, "Out-Of-Memory during transcode", e)
            return TranscodeResult(2, 3)
        } finally {
            bitmapDst.recycle()
            bitmapSrc.recycle()
        }
    }

    /**
     * Uses the same sample-size computation as c(), so it reports true exactly when c() would
     * downsample.
     */
    override fun d(rotationOptions: RotationOptions?, encodedImage: EncodedImage): Boolean {
        return downsampleEnabled &&
            DialogUtils.calculateSampleSize(
                rotationOptions ?: RotationOptions.b,
                encodedImage,
                MAX_BITMAP_SIZE
            ) > 1
    }

    companion object {
        private const val TAG = "SimpleImageTranscoder"
        private const val NAME = "SimpleImageTranscoder"
        /**
         * JPEG quality on the 0–100 scale used by Bitmap.compress.
         */
        private const val MAX_QUALITY = 85
        private const val MAX_BITMAP_SIZE = 2048
    }
}
