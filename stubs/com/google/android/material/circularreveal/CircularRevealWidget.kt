// Stand-in for Material's CircularRevealWidget (Material is not a dependency): a view that holds
// its reveal state.
package com.google.android.material.circularreveal

interface CircularRevealWidget {
    var revealInfo: RevealInfo?
}
