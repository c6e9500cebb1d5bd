/*
 * Gets an ImageTranscoder for an image format by loading a native JPEG transcoder factory through
 * reflection and asking it for a transcoder. The native factory is built again on every call, and
 * its last constructor argument comes from the progressive flag. Any reflection failure while
 * loading or constructing it is rethrown as a RuntimeException that keeps the original exception
 * as its cause. If the native factory gives no transcoder, or its native library fails to link, a
 * SimpleImageTranscoder with the same downsample flag is returned instead.
 */
package app.lanvivo

import com.facebook.imageformat.ImageFormat
import java.lang.reflect.InvocationTargetException

class NativeTranscoderFactory(private val progressive: Boolean) : ImageTranscoderFactory {

    override fun createImageTranscoder(imageFormat: ImageFormat, downsampleEnabled: Boolean): ImageTranscoder {
        var transcoderFactory: ImageTranscoderFactory?

        try {
            // Arguments are matched by position to paramTypes: one int, then two booleans, with
            // progressive last, so both arrays must change together.
            val params = arrayOf<Any?>(2048, false, progressive)
            val paramTypes = arrayOf(
                Integer.TYPE,
                java.lang.Boolean.TYPE,
                java.lang.Boolean.TYPE
            )

            // getConstructor needs an exact public signature match, so changing paramTypes without
            // changing the constructor leads to NoSuchMethodException.
            // Looked up by name, so a build without the module ends in ClassNotFoundException.
            val constructor = Class.forName("com.facebook.imagepipeline.nativecode.NativeJpegTranscoderFactory")
                .getConstructor(*paramTypes)
            // newInstance either returns a new object or throws, and every catch below rethrows,
            // so transcoderFactory is always set once this block completes. A class that does not
            // implement ImageTranscoderFactory would fail this cast with a ClassCastException,
            // which none of the catches handle.
            transcoderFactory = constructor.newInstance(*params) as ImageTranscoderFactory
        } catch (e1: NoSuchMethodException) {
            throw RuntimeException(
                "Dependency ':native-imagetranscoder' is needed to use the default native image transcoder.",
                e1
            )
        } catch (e1: SecurityException) {
            throw RuntimeException(
                "Dependency ':native-imagetranscoder' is needed to use the default native image transcoder.",
                e1
            )
        } catch (e1: InstantiationException) {
            throw RuntimeException(
                "Dependency ':native-imagetranscoder' is needed to use the default native image transcoder.",
                e1
            )
        } catch (e1: InvocationTargetException) {
            throw RuntimeException(
                "Dependency ':native-imagetranscoder' is needed to use the default native image transcoder.",
                e1
            )
        } catch (e1: IllegalAccessException) {
            throw RuntimeException(
                "Dependency ':native-imagetranscoder' is needed to use the default native image transcoder.",
                e1
            )
        } catch (e1: IllegalArgumentException) {
            throw RuntimeException(
                "Dependency ':native-imagetranscoder' is needed to use the default native image transcoder.",
                e1
            )
        } catch (e1: ClassNotFoundException) {
            throw RuntimeException(
                "Dependency ':native-imagetranscoder' is needed to use the default native image transcoder.",
                e1
            )
        }

        // If the native factory returns no transcoder for this format, or its library cannot be
        // loaded, fall back to SimpleImageTranscoder with the same downsample flag.
        val nativeTranscoder = try {
            transcoderFactory!!.createImageTranscoder(imageFormat, downsampleEnabled)
        } catch (e: UnsatisfiedLinkError) {
            null
        }
        return nativeTranscoder ?: SimpleImageTranscoder(downsampleEnabled)
    }
}
