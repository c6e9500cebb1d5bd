package strictmode

import strictmode.Flag
import androidx.fragment.app.strictmode.Violation

/**
 * Strict mode configuration: the enabled [flags][Flag] and, per fragment class name,
 * the violation classes that are allowed.
 */
class StrictModePolicy(
    val flags: Set<Flag>,
    allowedViolations: Map<String, Set<Class<out Violation>>?>
) {
    /**
     * Entries are copied, so later changes to the passed map don't reach the policy; insertion
     * order is kept and null values are allowed.
     */
    val allowedViolations = LinkedHashMap<String, Set<Class<out Violation>>?>()

    init {
        allowedViolations.forEach { (key, value) ->
            this.allowedViolations[key] = value
        }
    }

    companion object {
        /** [StrictModePolicy] with no flags and no allowed violations. */
        val LAX = StrictModePolicy(emptySet(), emptyMap())
    }
}
