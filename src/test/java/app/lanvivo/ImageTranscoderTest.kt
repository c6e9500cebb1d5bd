/*
 * Writes a 400×200 JPEG to a temp file, tags it with an EXIF orientation and wraps it as an
 * EncodedImage, then transcodes it through SimpleImageTranscoder with a 100-pixel resize.
 * transcode checks that the status is 0 and the output is JPEG, then decodes only the bounds, so
 * each test compares a width and height pair. The rotation options decide whether the EXIF turn is
 * applied. A last test checks that the native transcoder factory hands back the simple transcoder
 * when no native code loads.
 */
package app.lanvivo

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import com.facebook.common.internal.Supplier
import com.facebook.imageformat.DefaultImageFormats
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.soloader.nativeloader.NativeLoader
import com.facebook.soloader.nativeloader.SystemDelegate
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode gives real bitmap encoding and decoding, which compress and the bounds
 * decode below need.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageTranscoderTest {

    /** A 400×200 JPEG whose EXIF orientation says "rotate 90°". */
    private fun rotatedJpeg(): EncodedImage {
        val file = File.createTempFile("landscape", ".jpg")
        file.outputStream().use { Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // setAttribute changes only the ExifInterface in memory, so saveAttributes is what writes
        // the tag back into the file.
        ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6") }.saveAttributes()
        // The Supplier opens a new stream each time it is asked, so the image can be read more
        // than once; parseMetaData reads its size and rotation from the bytes first.
        return EncodedImage(Supplier { FileInputStream(file) }).apply { parseMetaData() }
    }

    /** Transcodes with a resize to at most 100 px and returns the output's width and height. */
    private fun transcode(rotation: RotationOptions): Pair<Int, Int> {
        val out = ByteArrayOutputStream()
        val result = SimpleImageTranscoder(true)
            .transcode(rotatedJpeg(), out, rotation, ResizeOptions(100, 100, 100f), null, null, null)
        assertEquals(0, result.transcodeStatus)
        val bytes = out.toByteArray()
        assertEquals(DefaultImageFormats.JPEG, com.facebook.imageformat.ImageFormatChecker.getImageFormat(bytes.inputStream()))
        // With inJustDecodeBounds set, decodeByteArray fills in only outWidth and outHeight and
        // allocates no pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        return bounds.outWidth to bounds.outHeight
    }

    @Test
    fun resizesAndAppliesExifRotation() {
        // Turned by 90°, the 400×200 image becomes 200×400, and scaling by a quarter to fit 100
        // gives 50×100.
        assertEquals(50 to 100, transcode(RotationOptions.autoRotate()))
    }

    @Test
    fun disabledRotationKeepsLandscape() {
        // Without rotation the same quarter scale turns 400×200 into 100×50, so the image stays
        // landscape.
        assertEquals(100 to 50, transcode(RotationOptions.disableRotation()))
    }

    @Test
    fun nativeFactoryFallsBackWhenNoNativeCodeLoads() {
        // As the app's start does when the native initializer is missing.
        if (!NativeLoader.isInitialized()) NativeLoader.init(SystemDelegate())
        val transcoder = NativeTranscoderFactory(true).createImageTranscoder(DefaultImageFormats.JPEG, true)
        assertTrue(transcoder is SimpleImageTranscoder)
    }
}
