package app.viewmodel

/**
 * [CreationExtras] that can be modified.
 *
 * @param initialExtras initial state of creation extras that will be copied into this object.
 */
class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {

    init {
        // Entries are copied once at construction; later changes to initialExtras are not seen
        // here.
        extras.putAll(initialExtras.extras)
    }

    /**
     * Starts from empty extras; the argument is not used.
     */
    constructor(ignored: Int) : this(EmptyCreationExtras)

    /**
     * Returns the value stored for [key]
     */
    operator fun get(key: CreationExtrasKey): Any? {
        return extras[key]
    }

    /**
     * Sets a value for [key]
     * @param key type safe ViewModel key
     * @param t value
     */
    operator fun <T> set(key: CreationExtrasKey, t: T) {
        // A null value is stored as an entry, so it differs from an absent key in equals and
        // hashCode.
        extras[key] = t
    }
}
