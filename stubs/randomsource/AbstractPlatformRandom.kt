// Stand-in for the Kotlin standard library's internal AbstractPlatformRandom: a kotlin.random.Random
// whose bits come from the java.util.Random that getImpl() returns.
package randomsource

import kotlin.random.Random

abstract class AbstractPlatformRandom : Random() {
    abstract fun getImpl(): java.util.Random

    /**
     * Only nextBits reads getImpl() here, unlike Kotlin's class, which also hands nextInt,
     * nextLong, nextDouble and the rest to it.
     */
    override fun nextBits(bitCount: Int): Int = getImpl().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)
}
