package options

import android.graphics.Bitmap

/** Stand-in for Fresco's ImageDecodeOptions: the bitmap config to decode into. */
class DecodeOptions(@JvmField val bitmapConfig: Bitmap.Config)
