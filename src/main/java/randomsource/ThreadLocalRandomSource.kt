/*
 * Serves every random request from ThreadLocalRandom.current(), which is fetched again on each
 * call, so each thread draws from its own generator. Bound and origin checks, and the exceptions
 * they throw, come from ThreadLocalRandom.
 */
package randomsource

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {

    override fun getImpl(): Random = ThreadLocalRandom.current()

    override fun nextDouble(bound: Double): Double = ThreadLocalRandom.current().nextDouble(bound)

    override fun nextInt(
            origin: Int, bound: Int): Int = ThreadLocalRandom.current().nextInt(origin, bound)

    override fun nextLong(
            bound: Long): Long = ThreadLocalRandom.current().nextLong(bound)

    override fun nextLong(origin: Long, bound: Long): Long =
            ThreadLocalRandom.current().nextLong(origin, bound)
}
