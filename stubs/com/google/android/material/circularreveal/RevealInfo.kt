// Stand-in for Material's CircularRevealWidget.RevealInfo: centre [a], [b] and radius [c].
package com.google.android.material.circularreveal

class RevealInfo(@JvmField var a: Float, @JvmField var b: Float, @JvmField var c: Float)
