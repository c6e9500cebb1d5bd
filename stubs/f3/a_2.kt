// Stand-in for Glide's FactoryPools.Factory (Glide is not in the build): creates a pooled object.
package f3

interface a_2 {
    fun h(): Any?
}
