// Stand-in for Glide's ModelLoaderFactory (Glide is not in the build): builds a loader.
package o2

interface r_2 {
    fun o(factory: w_2): q_2
}
