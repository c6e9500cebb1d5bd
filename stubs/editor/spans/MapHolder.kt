package editor.spans

/** Stand-in for the library holder whose values CallbackAdapter's kind 19 keeps a read-only copy of. */
class MapHolder(@JvmField val values: Map<Any?, Any?>)
