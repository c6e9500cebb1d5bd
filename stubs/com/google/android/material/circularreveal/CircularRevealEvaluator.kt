// Stand-in for Material's CircularRevealEvaluator: interpolates centre and radius.
package com.google.android.material.circularreveal

import android.animation.TypeEvaluator

object CircularRevealEvaluator {
    /**
     * New RevealInfo each call; Material's reuses one.
     */
    @JvmField
    val b = TypeEvaluator<RevealInfo> { fraction, start, end ->
        RevealInfo(
            start.a + (end.a - start.a) * fraction,
            start.b + (end.b - start.b) * fraction,
            start.c + (end.c - start.c) * fraction
        )
    }
}
