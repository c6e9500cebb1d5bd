package images

import java.io.File
import listeners.Listener
import memory.MemoryCallbacks
import sources.Source

/** Stand-in for Glide's disk cache (DiskCache): files by key. */
interface ImageCallbacks : MemoryCallbacks {
    fun get(source: Source?): File?
    fun put(source: Source?, listener: Listener?)
}
