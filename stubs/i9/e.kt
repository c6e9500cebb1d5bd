// Stand-in for Material's CutCornerTreatment.
package i9

class e : b8.a_2()
