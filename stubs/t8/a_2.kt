// Stand-in for Material's CircularRevealEvaluator: interpolates centre and radius.
package t8

import android.animation.TypeEvaluator

object a_2 {
    @JvmField
    val b = TypeEvaluator<d_2> { fraction, start, end ->
        d_2(
            start.a + (end.a - start.a) * fraction,
            start.b + (end.b - start.b) * fraction,
            start.c + (end.c - start.c) * fraction
        )
    }
}
