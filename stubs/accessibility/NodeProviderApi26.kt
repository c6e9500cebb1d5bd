package accessibility

import content.compat.CompatWrapper

/** Stand-in for androidx.core's API 26 node provider (AccessibilityNodeProviderCompat's package-private AccessibilityNodeProviderApi26). */
class NodeProviderApi26(compat: CompatWrapper) : NodeProviderLegacy(compat)
