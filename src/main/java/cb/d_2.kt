package cb

import kotlin.jvm.internal.DefaultConstructorMarker

class d_2(marker: DefaultConstructorMarker?) {

    /**
     * Computed on every read, always returning e.j; nothing is stored.
     */
    val EMPTY: e
        get() = e.j
}
