// Stand-in for Material's CornerTreatment (Material is not a dependency): how a shape's corner
// is cut.
package b8

abstract class a_2
