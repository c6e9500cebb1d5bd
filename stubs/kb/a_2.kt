// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil: only its class loader is read.
package kb

class a_2
