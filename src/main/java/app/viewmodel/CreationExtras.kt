/*
 * Equality, hash code and text form all come from the extras map. Any two CreationExtras
 * subclasses with equal entries are therefore equal, whatever their insertion order.
 */
package app.viewmodel

import java.util.LinkedHashMap

/**
 * The map of extras used when creating view models.
 */
abstract class CreationExtras {
    val extras = LinkedHashMap<CreationExtrasKey, Any?>()

    final override fun equals(other: Any?): Boolean {
        if (other is CreationExtras) {
            return extras == other.extras
        }
        return false
    }

    final override fun hashCode(): Int {
        return extras.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
