package bitmaps

/** The frame-cache side of the no-op callbacks: the app's one frame-cache interface. */
typealias BitmapCallbacks = frames.FrameBitmapCache
