package editor.spans

import app.media.ResourceHolder

/** Stand-in for Fresco's BufferedDiskCache as its writer lambda reads it: the pooled stream copier (a private field there). */
class DataPipe(@JvmField val streamCopier: ResourceHolder)
