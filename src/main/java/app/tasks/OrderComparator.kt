/*
 * Compares ids alone, in ascending order: ids 2 and 1 sort as 1, 2.
 */
package app.tasks

import app.model.SIMAccount

/** Orders SIM accounts; kind 6 orders them by their number (id), SIM 1 first. */
class OrderComparator(private val kind: Int) : Comparator<SIMAccount> {
    override fun compare(a: SIMAccount, b: SIMAccount) = a.id.compareTo(b.id)
}
