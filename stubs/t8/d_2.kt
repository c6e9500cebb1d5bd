// Stand-in for Material's CircularRevealWidget.RevealInfo: centre [a], [b] and radius [c].
package t8

class d_2(@JvmField var a: Float, @JvmField var b: Float, @JvmField var c: Float)
