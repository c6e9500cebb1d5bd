/*
 * Tests the reference counting of CloseableReference. Clones share one SharedReference, and the
 * release callback runs once, when the last reference closes. Finalizing an unclosed reference
 * reports it to the leak listener and still releases the value.
 */
package util.reference

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloseableReferenceTest {
    /**
     * Every value the release callbacks were handed, in order; a second entry would show a double
     * release.
     */
    private val released = mutableListOf<Any>()
    private val leaks = mutableListOf<SharedReference>()
    private val listener = object : LeakListener {
        override fun onBeforeCreate() {}
        override fun onLeak(sharedReference: SharedReference, stacktrace: Throwable?) {
            leaks.add(sharedReference)
        }
    }

    @Test
    fun cloneKeepsValueAliveAndLastCloseReleasesOnce() {
        val value = Any()
        val first = CloseableReference.of(value, { released.add(it) }, listener)
        val clone = CloseableReference.cloneOrNull(first)!!
        // The clone still holds a count, so closing the original must release nothing.
        first.close()
        assertSame(value, clone.get())
        assertEquals(emptyList<Any>(), released)
        clone.close()
        // A second close of the same reference must not release again.
        clone.close()
        assertEquals(listOf(value), released)
        assertFalse(CloseableReference.isAlive(clone))
        assertNull(CloseableReference.cloneOrNull(clone))
    }

    @Test
    fun unclosedReferenceIsReportedAndReleasedWhenFinalized() {
        val value = Any()
        val ref = CloseableReference.of(value, { released.add(it) }, listener)
        ref.finalize()
        assertEquals(listOf(ref.sharedReference), leaks)
        assertEquals(listOf(value), released)
    }
}
