/*
 * Exposes IntRange.empty under the name EMPTY; the constructor's marker is never read.
 */
package app.holders

import kotlin.jvm.internal.DefaultConstructorMarker

class IntRangeCompanion(marker: DefaultConstructorMarker?) {

    /**
     * Computed on every read, always returning IntRange.empty; nothing is stored.
     */
    val EMPTY: IntRange
        get() = IntRange.empty
}
