// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil (webkit is not in the build): only
// its class loader is read.
package kb

class a_2
