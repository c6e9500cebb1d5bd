package cb

import app.holders.IntRange
import kotlin.jvm.internal.DefaultConstructorMarker

class d_2(marker: DefaultConstructorMarker?) {

    /**
     * Computed on every read, always returning IntRange.empty; nothing is stored.
     */
    val EMPTY: IntRange
        get() = IntRange.empty
}
