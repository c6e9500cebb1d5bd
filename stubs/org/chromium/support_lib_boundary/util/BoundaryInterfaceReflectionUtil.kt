// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil (webkit is not in the build): only
// its class loader is read.
package org.chromium.support_lib_boundary.util

class BoundaryInterfaceReflectionUtil
