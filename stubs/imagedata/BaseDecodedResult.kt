package imagedata

/** Stand-in for Fresco's BaseCloseableImage on the app's image types (see DecodedResult): a decoded image with its extras. */
abstract class BaseDecodedResult : DecodedResult {
    @JvmField val extras: MutableMap<String, Any> = HashMap()

    companion object {
        /** The extras keys an image may carry. */
        @JvmField val EXTRAS_KEYS: Set<String> = setOf("is_rounded")
    }
}
