// Stand-in for Material's ViewUtils.RelativePadding: start [a], top [b], end [c], bottom [d].
package com.google.android.material.internal

class RelativePadding(@JvmField var a: Int, @JvmField var b: Int, @JvmField var c: Int, @JvmField var d: Int)
