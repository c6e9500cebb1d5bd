package editor.spans

import app.media.ResourceHolder

/** Stand-in for Fresco's buffered disk cache as its writer lambda reads it: the pooled stream copier. */
class DataPipe(@JvmField val streamCopier: ResourceHolder)
