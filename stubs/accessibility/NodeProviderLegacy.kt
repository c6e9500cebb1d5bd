/*
 * Text searches are not forwarded, unlike androidx's provider, so the platform default answers
 * them.
 */
package accessibility

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import content.compat.CompatWrapper

/**
 * Stand-in for androidx.core's platform node provider (AccessibilityNodeProviderCompat's package-private
 * AccessibilityNodeProviderApi19): hands the platform's calls to the compat provider.
 */
open class NodeProviderLegacy(@JvmField val compat: CompatWrapper) : AccessibilityNodeProvider() {
    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? =
        compat.createNodeInfo(virtualViewId)?.unwrap()

    override fun findFocus(focus: Int): AccessibilityNodeInfo? = compat.findFocus(focus)?.unwrap()

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean =
        compat.performAction(virtualViewId, action, arguments)
}
